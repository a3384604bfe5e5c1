package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PlugCollectMissingRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class PlugCollectMissingRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a PlugCollectMissingRecord[], not Object[], so casting the result to the record
        // array type works; every slot starts null.
        return createArray(size);
    }

    public PlugCollectMissingRecord fromParcel(Parcel in) {
        return new PlugCollectMissingRecord(in);
    }

    public PlugCollectMissingRecord[] createArray(int size) {
        return new PlugCollectMissingRecord[size];
    }
}
