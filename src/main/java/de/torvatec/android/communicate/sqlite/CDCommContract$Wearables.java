package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Contract for the Wearables table. Its path and MIME subtypes begin with a capital letter, and
 * Uri paths compare case-sensitively, so they must be written exactly.
 */
public class CDCommContract$Wearables implements BaseColumns {

	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI
			.buildUpon()
			.appendPath("Wearables")
			.build();
			
	static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet<Uri>());
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.Wearables";
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.Wearables";
	
	/**
	 * For example, id 3 gives CONTENT_URI followed by "/3".
	 */
	public static Uri buildUriWithId(long _id) {
		return CONTENT_URI
			.buildUpon()
			.appendPath(String.valueOf(_id))
			.build();
	}
	
	/**
	 * A null selection targets every row of the table.
	 */
	public static int delete() {
		return Mechanoid.getContentResolver()
			.delete(CDCommContract$Wearables.CONTENT_URI, null, null);
	}
	
	public static int delete(String where, String[] whereArgs) {
		return Mechanoid.getContentResolver()
			.delete(CDCommContract$Wearables.CONTENT_URI, where, whereArgs);	
	}
	
		public static CDCommContract$Wearables$Builder newBuilder() {
		return new CDCommContract$Wearables$Builder();
	}
	}
