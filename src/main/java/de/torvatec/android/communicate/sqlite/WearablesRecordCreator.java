package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for WearablesRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class WearablesRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public WearablesRecord fromParcel(Parcel in) {
        // Each call builds a new record. Its constructor must read the fields in the order the
        // record writes them.
        return new WearablesRecord(in);
    }

    public WearablesRecord[] createArray(int size) {
        // The element type is WearablesRecord, so the result can be cast to WearablesRecord[].
        return new WearablesRecord[size];
    }
}
