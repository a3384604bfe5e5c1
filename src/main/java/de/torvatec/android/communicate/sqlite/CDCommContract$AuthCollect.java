package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * authCollect is registered as a view of AuthMethods, so changes to authMethods rows concern this
 * URI too.
 */
public class CDCommContract$AuthCollect implements BaseColumns {
	
	public static final String CONTENT_TYPE = 
			"vnd.android.cursor.dir/vnd.cdcomm.authCollect";
	public static final String ITEM_CONTENT_TYPE = 
			"vnd.android.cursor.item/vnd.cdcomm.authCollect";
	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("authCollect").build();
	
	static final Set<Uri> VIEW_URIS;

	static {
		
		// Left empty: nothing else is listed as reading from authCollect.
		Set<Uri> urisSet = new HashSet<Uri>();
		
		VIEW_URIS = Collections.unmodifiableSet(urisSet);
	}

	
	/**
	 * Builds an {@link #CONTENT_URI} with appended _ID
	 * @param _ID the _ID
	 * @return the uri with the specified _ID appended to the path
	 */
	public static Uri buildUriWithId(long  _ID) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(_ID)).build();
	}
	
	/**
	 * Deletes all authCollect records
	 * @return the number of records deleted
	 */
	public static int delete() {
		// Null where and args delete every row at this URI.
		return delete(null, null);
	}
	
	/**
	 * Deletes a set of authCollect records
	 * @param where SQL where clause
	 * @param args Arguments referenced in the where clause
	 * @return The number of records deleted
	 */
	public static int delete(String where, String[] args) {
		// Where and args pass straight to the resolver; each ? in where needs one entry in args.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, args);
	}
	
	/**
	 * Creates a new builder for authCollect
	 * @return a new builder
	 */
	public static CDCommContract$AuthCollect$Builder newBuilder() {
		return new CDCommContract$AuthCollect$Builder();
	}	
	
	
}
