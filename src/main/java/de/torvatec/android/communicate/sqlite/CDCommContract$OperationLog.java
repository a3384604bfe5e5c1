package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Table contract for the operation log, rooted at the base URI with the "operationLog" segment.
 */
public class CDCommContract$OperationLog implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("operationLog").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.operationLog";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.operationLog";
    /**
     * Empty, so no other resource's URI is tied to this table.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    /**
     * For example, id 3 yields the content URI followed by "/3".
     */
    public static Uri buildUriWithId(final long id) {
        return CDCommContract$OperationLog.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract$OperationLog$Builder newBuilder() {
        return new CDCommContract$OperationLog$Builder();
    }
    
    /**
     * The null selection and args remove every log row; returns how many went.
     */
    public static int delete() {
        return Mechanoid.getContentResolver().delete(CDCommContract$OperationLog.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        return Mechanoid.getContentResolver().delete(CDCommContract$OperationLog.CONTENT_URI, selection, args);
    }
}
