package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Static helpers for the receivePushMsg table, with the path "receivePushMsg" under
 * BASE_CONTENT_URI.
 */
public class CDCommContract$ReceivePushMsg implements BaseColumns {	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("receivePushMsg").build();
	
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.receivePushMsg";		
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.receivePushMsg";
	
	/**
	 * No views depend on this table, so the set is empty and unmodifiable.
	 */
	static final Set<Uri> VIEW_URIS = Collections.<Uri>unmodifiableSet(new HashSet<Uri>());
	
    /**
     * For example, id 10 gives CONTENT_URI with "/10" appended.
     */
    public static Uri buildUriWithId(long id) {
    	return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }		
    public static CDCommContract$ReceivePushMsg$Builder newBuilder() {
    	return new CDCommContract$ReceivePushMsg$Builder();
    }	
	/**
	 * A null selection deletes all messages; returns the number of rows removed.
	 */
	public static int delete() {
		return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
	}
	public static int delete(String where, String[] replacements) {
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, replacements);
	}
}
