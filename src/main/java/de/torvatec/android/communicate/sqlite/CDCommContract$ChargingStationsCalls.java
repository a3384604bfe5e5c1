package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Contract for the chargingStationsCalls table. No views depend on it.
 */
public class CDCommContract$ChargingStationsCalls implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("chargingStationsCalls")
            .build();

    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.cdcomm.chargingStationsCalls";
    public static final String ITEM_CONTENT_TYPE =
        "vnd.android.cursor.item/vnd.cdcomm.chargingStationsCalls";

    /**
     * Empty, so this table invalidates no derived URIs.
     */
    static final Set<Uri> VIEW_URIS =
        Collections.unmodifiableSet(
            new HashSet<Uri>());

    public static CDCommContract$ChargingStationsCalls$Builder newBuilder() {
        return new CDCommContract$ChargingStationsCalls$Builder();
    }

    /**
     * Appends the id as the last path segment. For example, an id of 42 gives
     * .../chargingStationsCalls/42.
     */
    public static Uri buildUriWithId(long id) {
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    public static int delete() {
        ContentResolver resolver = Mechanoid.getContentResolver();
        return resolver.delete(CONTENT_URI, null, null);
    }

    /**
     * A null selection with null arguments removes every row.
     */
    public static int delete(String selection, String[] selectionArgs) {
        ContentResolver resolver = Mechanoid.getContentResolver();
        return resolver.delete(CONTENT_URI, selection, selectionArgs);
    }
}
