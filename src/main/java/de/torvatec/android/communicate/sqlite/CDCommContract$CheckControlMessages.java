package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Table contract for check control messages, built from the shared base URI plus the
 * "checkControlMessages" segment.
 */
public class CDCommContract$CheckControlMessages implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("checkControlMessages").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.checkControlMessages";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.checkControlMessages";
    /**
     * Left empty: no other resource's URI is tied to this table.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    /**
     * The id becomes its decimal string as the last segment; a negative id yields a segment like
     * "-5".
     */
    public static Uri buildUriWithId(final long id) {
        return CDCommContract$CheckControlMessages.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract$CheckControlMessages$Builder newBuilder() {
        return new CDCommContract$CheckControlMessages$Builder();
    }
    
    /**
     * A null selection and null args delete every row in the table; the return is the number of
     * rows removed.
     */
    public static int delete() {
        return Mechanoid.getContentResolver().delete(CDCommContract$CheckControlMessages.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        return Mechanoid.getContentResolver().delete(CDCommContract$CheckControlMessages.CONTENT_URI, selection, args);
    }
}
