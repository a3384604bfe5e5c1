package de.torvatec.android.communicate.sqlite;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Table contract for payment methods; unlike the others, its URI set is filled in the static
 * block.
 */
public class CDCommContract$PaymentMethods implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("paymentMethods").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.paymentMethods";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.paymentMethods";
    /**
     * Assigned in the static block, which names paymentCollect's URI.
     */
    static final Set<Uri> VIEW_URIS;
    
    public static Uri buildUriWithId(final long id) {
        return CDCommContract$PaymentMethods.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract$PaymentMethods$Builder newBuilder() {
        return new CDCommContract$PaymentMethods$Builder();
    }
    
    /**
     * Clears every payment method row; returns the removed count.
     */
    public static int delete() {
        return Mechanoid.getContentResolver().delete(CDCommContract$PaymentMethods.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        return Mechanoid.getContentResolver().delete(CDCommContract$PaymentMethods.CONTENT_URI, selection, args);
    }
    
    static {
        // Holds the paymentCollect content URI; the wrapper makes the set read only, so adding a
        // URI later throws.
        final HashSet hs = new HashSet();
        hs.add(CDCommContract$PaymentCollect.CONTENT_URI);
        VIEW_URIS = Collections.unmodifiableSet(hs);
    }
}
