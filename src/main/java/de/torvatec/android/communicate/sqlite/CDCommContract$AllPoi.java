package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * allPoi is listed as a view of Bike, so changes to bike rows concern this URI as well.
 */
public class CDCommContract$AllPoi implements BaseColumns {
	
	public static final String CONTENT_TYPE = 
			"vnd.android.cursor.dir/vnd.cdcomm.allPoi";
	public static final String ITEM_CONTENT_TYPE = 
			"vnd.android.cursor.item/vnd.cdcomm.allPoi";
	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("allPoi").build();
	
	static final Set<Uri> VIEW_URIS;

	static {
		
		// Left empty: no other view reads from allPoi.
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
	 * Deletes all allPoi records
	 * @return the number of records deleted
	 */
	public static int delete() {
		// Null where and args select every row.
		return delete(null, null);
	}
	
	/**
	 * Deletes a set of allPoi records
	 * @param where SQL where clause
	 * @param args Arguments referenced in the where clause
	 * @return The number of records deleted
	 */
	public static int delete(String where, String[] args) {
		// Args replace ? placeholders in where in order, so their count must match.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, args);
	}
	
	/**
	 * Creates a new builder for allPoi
	 * @return a new builder
	 */
	public static CDCommContract$AllPoi$Builder newBuilder() {
		return new CDCommContract$AllPoi$Builder();
	}	
	
	
}
