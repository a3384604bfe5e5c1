package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Table contract for operatorCollect; same shape as the other tables, with its own path segment.
 */
public class CDCommContract$OperatorCollect implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("operatorCollect").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.operatorCollect";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.operatorCollect";
    /**
     * Empty, so no other resource's URI is tied to this table.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    /**
     * Builds the single-row URI by appending the decimal id.
     */
    public static Uri buildUriWithId(final long id) {
        return CDCommContract$OperatorCollect.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract$OperatorCollect$Builder newBuilder() {
        return new CDCommContract$OperatorCollect$Builder();
    }
    
    /**
     * Deletes all rows, since no selection narrows it; returns the removed count.
     */
    public static int delete() {
        return Mechanoid.getContentResolver().delete(CDCommContract$OperatorCollect.CONTENT_URI, null, null);
    }
    
    /**
     * The selection may hold ? placeholders filled from args in order; a null selection removes
     * every row.
     */
    public static int delete(final String selection, final String[] args) {
        return Mechanoid.getContentResolver().delete(CDCommContract$OperatorCollect.CONTENT_URI, selection, args);
    }
}
