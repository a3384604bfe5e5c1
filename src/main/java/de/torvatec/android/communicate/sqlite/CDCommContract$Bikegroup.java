package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * bikegroup is registered as a view of Bike, so changes to bike rows concern this URI too.
 */
public class CDCommContract$Bikegroup implements BaseColumns {
	
	public static final String CONTENT_TYPE = 
			"vnd.android.cursor.dir/vnd.cdcomm.bikegroup";
	public static final String ITEM_CONTENT_TYPE = 
			"vnd.android.cursor.item/vnd.cdcomm.bikegroup";
	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("bikegroup").build();
	
	static final Set<Uri> VIEW_URIS;

	static {
		
		// Left empty: no other view reads from bikegroup.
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
	 * Deletes all bikegroup records
	 * @return the number of records deleted
	 */
	public static int delete() {
		// Null where and args delete every row at this URI.
		return delete(null, null);
	}
	
	/**
	 * Deletes a set of bikegroup records
	 * @param where SQL where clause
	 * @param args Arguments referenced in the where clause
	 * @return The number of records deleted
	 */
	public static int delete(String where, String[] args) {
		// Each ? placeholder in where needs one matching entry in args.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, args);
	}
	
	/**
	 * Creates a new builder for bikegroup
	 * @return a new builder
	 */
	public static CDCommContract$Bikegroup$Builder newBuilder() {
		return new CDCommContract$Bikegroup$Builder();
	}	
	
	
}
