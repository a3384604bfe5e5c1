package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Contract for the chargingprofile table. Its URI, MIME types and delete helpers all use the
 * "chargingprofile" segment in lowercase.
 */
public class CDCommContract$Chargingprofile implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("chargingprofile")
            .build();

    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.cdcomm.chargingprofile";
    public static final String ITEM_CONTENT_TYPE =
        "vnd.android.cursor.item/vnd.cdcomm.chargingprofile";

    /**
     * Empty, so deletes here mark no view as changed.
     */
    static final Set<Uri> VIEW_URIS =
        Collections.unmodifiableSet(
            new HashSet<Uri>());

    public static CDCommContract$Chargingprofile$Builder newBuilder() {
        return new CDCommContract$Chargingprofile$Builder();
    }

    public static Uri buildUriWithId(long id) {
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    /**
     * Passes a null selection, so every profile is removed, not only one vin.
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
