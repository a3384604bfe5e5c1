package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Table contract for local search queries, rooted at the base URI with the "localSearchQuery"
 * segment.
 */
public class CDCommContract$LocalSearchQuery implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("localSearchQuery").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.localSearchQuery";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.localSearchQuery";
    /**
     * Empty, so no other resource's URI is tied to this table.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    /**
     * Item URI for one row: for example, id 7 appends "/7" to the content URI.
     */
    public static Uri buildUriWithId(final long id) {
        return CDCommContract$LocalSearchQuery.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract$LocalSearchQuery$Builder newBuilder() {
        return new CDCommContract$LocalSearchQuery$Builder();
    }
    
    /**
     * No selection means the delete covers all rows; the count of removed rows is returned.
     */
    public static int delete() {
        return Mechanoid.getContentResolver().delete(CDCommContract$LocalSearchQuery.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        return Mechanoid.getContentResolver().delete(CDCommContract$LocalSearchQuery.CONTENT_URI, selection, args);
    }
}
