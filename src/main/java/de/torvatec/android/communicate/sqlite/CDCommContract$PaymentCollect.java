package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Table contract for paymentCollect, addressed by the "paymentCollect" path segment.
 */
public class CDCommContract$PaymentCollect implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("paymentCollect").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.paymentCollect";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.paymentCollect";
    /**
     * Empty here, but the paymentMethods contract lists this table's URI in its own set.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    /**
     * Appends the id as the final segment to address one row.
     */
    public static Uri buildUriWithId(final long id) {
        return CDCommContract$PaymentCollect.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract$PaymentCollect$Builder newBuilder() {
        return new CDCommContract$PaymentCollect$Builder();
    }
    
    /**
     * With a null selection every row is removed; the return is the removed count.
     */
    public static int delete() {
        return Mechanoid.getContentResolver().delete(CDCommContract$PaymentCollect.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        return Mechanoid.getContentResolver().delete(CDCommContract$PaymentCollect.CONTENT_URI, selection, args);
    }
}
