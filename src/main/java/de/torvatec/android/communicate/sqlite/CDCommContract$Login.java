package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Table contract for login rows, rooted at the base URI with the "login" segment.
 */
public class CDCommContract$Login implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("login").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.login";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.login";
    /**
     * Empty, so no other resource's URI is tied to this table.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    /**
     * Appends the row id as the last path segment to address a single row.
     */
    public static Uri buildUriWithId(final long id) {
        return CDCommContract$Login.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract$Login$Builder newBuilder() {
        return new CDCommContract$Login$Builder();
    }
    
    /**
     * A null selection clears the whole login table; the return is the number of rows removed.
     */
    public static int delete() {
        return Mechanoid.getContentResolver().delete(CDCommContract$Login.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        return Mechanoid.getContentResolver().delete(CDCommContract$Login.CONTENT_URI, selection, args);
    }
}
