/*
 * Rebuilds LocalSearchQueryRecord objects from a Parcel under Android's Parcelable.Creator
 * contract; the untyped createFromParcel and newArray overrides forward to the typed fromParcel
 * and createArray, which return the concrete record type.
 */
package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

final class LocalSearchQueryRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public LocalSearchQueryRecord fromParcel(Parcel in) {
        return new LocalSearchQueryRecord(in);
    }

    public LocalSearchQueryRecord[] createArray(int size) {
        return new LocalSearchQueryRecord[size];
    }
}
