package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * bike rows feed both the allPoi and bikegroup views; see VIEW_URIS.
 */
public class CDCommContract$Bike implements BaseColumns {
	
	public static final String CONTENT_TYPE = 
			"vnd.android.cursor.dir/vnd.cdcomm.bike";
	public static final String ITEM_CONTENT_TYPE = 
			"vnd.android.cursor.item/vnd.cdcomm.bike";
	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("bike").build();
	
	static final Set<Uri> VIEW_URIS;

	static {
		
		Set<Uri> urisSet = new HashSet<Uri>();
		// Both views read from bike, so a change to bike rows must also reach them through
		// REFERENCING_VIEWS.
		urisSet.add(CDCommContract$AllPoi.CONTENT_URI);
		urisSet.add(CDCommContract$Bikegroup.CONTENT_URI);
		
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
	 * Deletes all bike records
	 * @return the number of records deleted
	 */
	public static int delete() {
		// Null where and args remove all bike rows; CDCommContract.deleteAll calls this.
		return delete(null, null);
	}
	
	/**
	 * Deletes a set of bike records
	 * @param where SQL where clause
	 * @param args Arguments referenced in the where clause
	 * @return The number of records deleted
	 */
	public static int delete(String where, String[] args) {
		// Each ? in where takes the matching entry of args, in order.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, args);
	}
	
	/**
	 * Creates a new builder for bike
	 * @return a new builder
	 */
	public static CDCommContract$Bike$Builder newBuilder() {
		return new CDCommContract$Bike$Builder();
	}	
	
	
}
