package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Contract for the chargingSmall path. It is also listed as a view of both the connector and the
 * station tables.
 */
public class CDCommContract$ChargingSmall implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("chargingSmall")
            .build();

    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.cdcomm.chargingSmall";
    public static final String ITEM_CONTENT_TYPE =
        "vnd.android.cursor.item/vnd.cdcomm.chargingSmall";

    /**
     * Empty, so nothing is built on top of this path.
     */
    static final Set<Uri> VIEW_URIS =
        Collections.unmodifiableSet(
            new HashSet<Uri>());

    public static CDCommContract$ChargingSmall$Builder newBuilder() {
        return new CDCommContract$ChargingSmall$Builder();
    }

    public static Uri buildUriWithId(long id) {
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    /**
     * Deletes every row, because there is no selection.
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
