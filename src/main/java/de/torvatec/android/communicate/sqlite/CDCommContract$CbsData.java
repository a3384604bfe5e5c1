package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Contract for the cbsData table. The content URI, MIME types and delete helpers all point at the
 * same path segment, so renaming "cbsData" means changing every one of them.
 */
public class CDCommContract$CbsData implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("cbsData")
            .build();

    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.cdcomm.cbsData";
    public static final String ITEM_CONTENT_TYPE =
        "vnd.android.cursor.item/vnd.cdcomm.cbsData";

    /**
     * Empty, so changes to this table mark no dependent view URIs as stale.
     */
    static final Set<Uri> VIEW_URIS =
        Collections.unmodifiableSet(
            new HashSet<Uri>());

    public static CDCommContract$CbsData$Builder newBuilder() {
        return new CDCommContract$CbsData$Builder();
    }

    public static Uri buildUriWithId(long id) {
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    /**
     * Passes a null selection, which removes every row in the table. The return value is the count
     * the provider reports.
     */
    public static int delete() {
        ContentResolver resolver = Mechanoid.getContentResolver();
        return resolver.delete(CONTENT_URI, null, null);
    }

    public static int delete(String selection, String[] selectionArgs) {
        ContentResolver resolver = Mechanoid.getContentResolver();
        return resolver.delete(CONTENT_URI, selection, selectionArgs);
    }
}
