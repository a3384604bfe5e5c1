package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Static helpers for the position table; its path segment is lowercase "position", unlike "Poi".
 */
public class CDCommContract$Position implements BaseColumns {	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("position").build();
	
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.position";		
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.position";
	
	/**
	 * No dependent views, so the set is empty and unmodifiable.
	 */
	static final Set<Uri> VIEW_URIS = Collections.<Uri>unmodifiableSet(new HashSet<Uri>());
	
    /**
     * For example, id 3 gives CONTENT_URI with "/3" appended.
     */
    public static Uri buildUriWithId(long id) {
    	return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }		
    public static CDCommContract$Position$Builder newBuilder() {
    	return new CDCommContract$Position$Builder();
    }	
	/**
	 * A null selection deletes every position row; returns the count.
	 */
	public static int delete() {
		return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
	}
	public static int delete(String where, String[] replacements) {
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, replacements);
	}
}
