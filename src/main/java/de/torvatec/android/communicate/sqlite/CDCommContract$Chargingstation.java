package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Contract for the chargingstation table. Three views read from it.
 */
public class CDCommContract$Chargingstation implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("chargingstation")
            .build();

    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.cdcomm.chargingstation";
    public static final String ITEM_CONTENT_TYPE =
        "vnd.android.cursor.item/vnd.cdcomm.chargingstation";

    /**
     * Views that change whenever station rows change. Keep this set in step with every view that
     * reads this table.
     */
    static final Set<Uri> VIEW_URIS;

    static {
        // The set is filled once when the class loads and is then wrapped as read-only.
        HashSet<Uri> set = new HashSet<Uri>();
        set.add(CDCommContract$AllPoi.CONTENT_URI);
        set.add(CDCommContract$ChargingSmall.CONTENT_URI);
        set.add(CDCommContract$OperatorCollect.CONTENT_URI);
        VIEW_URIS = Collections.unmodifiableSet(set);
    }

    public static CDCommContract$Chargingstation$Builder newBuilder() {
        return new CDCommContract$Chargingstation$Builder();
    }

    public static Uri buildUriWithId(long id) {
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    public static int delete() {
        ContentResolver resolver = Mechanoid.getContentResolver();
        return resolver.delete(CONTENT_URI, null, null);
    }

    /**
     * The selection arguments fill the "?" placeholders in order. A null selection deletes every
     * station.
     */
    public static int delete(String selection, String[] selectionArgs) {
        ContentResolver resolver = Mechanoid.getContentResolver();
        return resolver.delete(CONTENT_URI, selection, selectionArgs);
    }
}
