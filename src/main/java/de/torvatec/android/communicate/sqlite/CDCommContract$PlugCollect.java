package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Table contract for plugCollect, addressed by the "plugCollect" path segment.
 */
public class CDCommContract$PlugCollect implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("plugCollect").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.plugCollect";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.plugCollect";
    /**
     * Empty, so no other resource's URI is tied to this table.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    /**
     * Example: id 10 gives the content URI followed by "/10".
     */
    public static Uri buildUriWithId(final long id) {
        return CDCommContract$PlugCollect.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract$PlugCollect$Builder newBuilder() {
        return new CDCommContract$PlugCollect$Builder();
    }
    
    /**
     * No selection, so every row is deleted; the removed count is returned.
     */
    public static int delete() {
        return Mechanoid.getContentResolver().delete(CDCommContract$PlugCollect.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        return Mechanoid.getContentResolver().delete(CDCommContract$PlugCollect.CONTENT_URI, selection, args);
    }
}
