package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Contract for the chargingConnector table. Rows here feed three views, which are listed below.
 */
public class CDCommContract$ChargingConnector implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("chargingConnector")
            .build();

    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.cdcomm.chargingConnector";
    public static final String ITEM_CONTENT_TYPE =
        "vnd.android.cursor.item/vnd.cdcomm.chargingConnector";

    /**
     * These are the view URIs built over this table. A change here should also reach observers of
     * these views, so a new view that reads this table belongs in this set.
     */
    static final Set<Uri> VIEW_URIS;

    static {
        // The static block runs after the three view classes have set their CONTENT_URI. A view
        // class that reads this set while still initialising could create a cycle.
        HashSet<Uri> set = new HashSet<Uri>();
        set.add(CDCommContract$ChargingSmall.CONTENT_URI);
        set.add(CDCommContract$PlugCollect.CONTENT_URI);
        set.add(CDCommContract$PlugCollectMissing.CONTENT_URI);
        VIEW_URIS = Collections.unmodifiableSet(set);
    }

    public static CDCommContract$ChargingConnector$Builder newBuilder() {
        return new CDCommContract$ChargingConnector$Builder();
    }

    public static Uri buildUriWithId(long id) {
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    public static int delete() {
        ContentResolver resolver = Mechanoid.getContentResolver();
        return resolver.delete(CONTENT_URI, null, null);
    }

    /**
     * The selection arguments replace the "?" placeholders in order. A null selection deletes all
     * rows.
     */
    public static int delete(String selection, String[] selectionArgs) {
        ContentResolver resolver = Mechanoid.getContentResolver();
        return resolver.delete(CONTENT_URI, selection, selectionArgs);
    }
}
