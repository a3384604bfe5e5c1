package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Static helpers for the vehicle table; its path is lowercase "vehicle".
 */
public class CDCommContract$Vehicle implements BaseColumns {	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("vehicle").build();
	
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.vehicle";		
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.vehicle";
	
	/**
	 * Lists the URIs of views that read from this table, here only VehicleExt.
	 */
	static final Set<Uri> VIEW_URIS;
	
	static {
		HashSet<Uri> set = new HashSet<Uri>();
		set.add(CDCommContract$VehicleExt.CONTENT_URI);
		// Unmodifiable, so any attempt to change the set at runtime throws.
		VIEW_URIS = Collections.<Uri>unmodifiableSet(set);
	}
	
    /**
     * For example, id 5 gives CONTENT_URI with "/5" appended.
     */
    public static Uri buildUriWithId(long id) {
    	return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }		
    public static CDCommContract$Vehicle$Builder newBuilder() {
    	return new CDCommContract$Vehicle$Builder();
    }	
	/**
	 * A null selection deletes every vehicle row; returns the count deleted.
	 */
	public static int delete() {
		return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
	}
	public static int delete(String where, String[] replacements) {
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, replacements);
	}
}
