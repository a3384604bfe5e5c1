package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ReceivePushMsgRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class ReceivePushMsgRecordCreator implements Parcelable.Creator {
    /**
     * The order fields are read in is fixed by ReceivePushMsgRecord's Parcel constructor, which
     * must match how the record was written.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ReceivePushMsgRecord fromParcel(Parcel in) {
        return new ReceivePushMsgRecord(in);
    }

    /**
     * Returns a ReceivePushMsgRecord[] rather than Object[], so the result of newArray can be cast
     * to the typed array.
     */
    public ReceivePushMsgRecord[] createArray(int size) {
        return new ReceivePushMsgRecord[size];
    }
}
