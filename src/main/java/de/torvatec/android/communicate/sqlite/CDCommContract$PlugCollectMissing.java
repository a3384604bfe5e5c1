package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Table contract for plugCollectMissing, a separate path from plugCollect even though the columns
 * match.
 */
public class CDCommContract$PlugCollectMissing implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("plugCollectMissing").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.plugCollectMissing";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.plugCollectMissing";
    /**
     * Empty, so no other resource's URI is tied to this table.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    /**
     * Appends the decimal id as the last segment to address one row.
     */
    public static Uri buildUriWithId(final long id) {
        return CDCommContract$PlugCollectMissing.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract$PlugCollectMissing$Builder newBuilder() {
        return new CDCommContract$PlugCollectMissing$Builder();
    }
    
    /**
     * The null selection clears the whole table; returns how many rows were removed.
     */
    public static int delete() {
        return Mechanoid.getContentResolver().delete(CDCommContract$PlugCollectMissing.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        return Mechanoid.getContentResolver().delete(CDCommContract$PlugCollectMissing.CONTENT_URI, selection, args);
    }
}
