package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Static helpers for the Poi table; every URI here is derived from CDCommContract.BASE_CONTENT_URI
 * plus the path "Poi".
 */
public class CDCommContract$Poi implements BaseColumns {	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("Poi").build();
	
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.Poi";		
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.Poi";
	
	/**
	 * Holds the content URIs of views that read from this table, here only AllPoi.
	 */
	static final Set<Uri> VIEW_URIS;
	
	static {
		HashSet<Uri> set = new HashSet<Uri>();
		set.add(CDCommContract$AllPoi.CONTENT_URI);
		// Wrapped as unmodifiable, so adding a URI at runtime throws
		// UnsupportedOperationException.
		VIEW_URIS = Collections.<Uri>unmodifiableSet(set);
	}
	
    /**
     * For example, id 42 gives CONTENT_URI with "/42" appended.
     */
    public static Uri buildUriWithId(long id) {
    	return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }		
    public static CDCommContract$Poi$Builder newBuilder() {
    	return new CDCommContract$Poi$Builder();
    }	
	/**
	 * Passing a null selection deletes every row in the table; returns the number of rows removed.
	 */
	public static int delete() {
		return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
	}
	public static int delete(String where, String[] replacements) {
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, replacements);
	}
}
