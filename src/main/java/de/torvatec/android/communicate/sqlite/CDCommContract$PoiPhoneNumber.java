package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Static helpers for the PoiPhoneNumber table, with the path "PoiPhoneNumber" under
 * BASE_CONTENT_URI.
 */
public class CDCommContract$PoiPhoneNumber implements BaseColumns {	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("PoiPhoneNumber").build();
	
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.PoiPhoneNumber";		
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.PoiPhoneNumber";
	
	/**
	 * No views depend on this table, so the set is empty and cannot be changed.
	 */
	static final Set<Uri> VIEW_URIS = Collections.<Uri>unmodifiableSet(new HashSet<Uri>());
	
    /**
     * For example, id 7 gives CONTENT_URI with "/7" appended.
     */
    public static Uri buildUriWithId(long id) {
    	return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }		
    public static CDCommContract$PoiPhoneNumber$Builder newBuilder() {
    	return new CDCommContract$PoiPhoneNumber$Builder();
    }	
	/**
	 * A null selection removes all phone number rows; returns the count deleted.
	 */
	public static int delete() {
		return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
	}
	public static int delete(String where, String[] replacements) {
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, replacements);
	}
}
