package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Table contract for the chargingtimer resource; each constant and helper addresses its rows
 * through the content URI below.
 */
public class CDCommContract$Chargingtimer implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("chargingtimer").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.chargingtimer";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.chargingtimer";
    /**
     * Empty set, so no other resource's URI is tied to this one.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    /**
     * Appends the id as a final path segment, for example id 42 gives the table URI followed by
     * "/42".
     */
    public static Uri buildUriWithId(final long id) {
        return CDCommContract$Chargingtimer.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract$Chargingtimer$Builder newBuilder() {
        return new CDCommContract$Chargingtimer$Builder();
    }
    
    /**
     * Passes a null selection, which removes every row under this URI; returns the count removed.
     */
    public static int delete() {
        return Mechanoid.getContentResolver().delete(CDCommContract$Chargingtimer.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        return Mechanoid.getContentResolver().delete(CDCommContract$Chargingtimer.CONTENT_URI, selection, args);
    }
}
