package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for WebCallLatLngRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class WebCallLatLngRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public WebCallLatLngRecord fromParcel(Parcel in) {
        // Each call builds a new record. Its constructor must read the fields in the order the
        // record writes them.
        return new WebCallLatLngRecord(in);
    }

    public WebCallLatLngRecord[] createArray(int size) {
        // The element type is WebCallLatLngRecord, so the result can be cast to
        // WebCallLatLngRecord[].
        return new WebCallLatLngRecord[size];
    }
}
