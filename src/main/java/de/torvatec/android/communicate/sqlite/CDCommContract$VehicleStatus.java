package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Contract for the vehicleStatus table: its content URI, MIME types and delete shortcuts. Rows are
 * written through the builder from newBuilder().
 */
public class CDCommContract$VehicleStatus implements BaseColumns {

	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI
			.buildUpon()
			.appendPath("vehicleStatus")
			.build();
			
	static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet<Uri>());
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.vehicleStatus";
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.vehicleStatus";
	
	/**
	 * Appends the id as one path segment. For example, id 7 gives CONTENT_URI followed by "/7".
	 */
	public static Uri buildUriWithId(long _id) {
		return CONTENT_URI
			.buildUpon()
			.appendPath(String.valueOf(_id))
			.build();
	}
	
	/**
	 * Passes a null selection, so every row of the table is targeted. Returns the deleted-row
	 * count.
	 */
	public static int delete() {
		return Mechanoid.getContentResolver()
			.delete(CDCommContract$VehicleStatus.CONTENT_URI, null, null);
	}
	
	public static int delete(String where, String[] whereArgs) {
		return Mechanoid.getContentResolver()
			.delete(CDCommContract$VehicleStatus.CONTENT_URI, where, whereArgs);	
	}
	
		public static CDCommContract$VehicleStatus$Builder newBuilder() {
		return new CDCommContract$VehicleStatus$Builder();
	}
	}
