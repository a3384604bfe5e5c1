/*
 * Rebuilds CheckControlMessagesRecord objects from a Parcel under Android's Parcelable.Creator
 * contract; the untyped createFromParcel and newArray overrides forward to the typed fromParcel
 * and createArray, so callers needing the concrete type can skip a cast.
 */
package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

final class CheckControlMessagesRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public CheckControlMessagesRecord fromParcel(Parcel in) {
        return new CheckControlMessagesRecord(in);
    }

    public CheckControlMessagesRecord[] createArray(int size) {
        return new CheckControlMessagesRecord[size];
    }
}
