package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PlugCollectRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class PlugCollectRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a PlugCollectRecord[], not Object[], so casting the result to the record array
        // type works; all slots start null.
        return createArray(size);
    }

    public PlugCollectRecord fromParcel(Parcel in) {
        return new PlugCollectRecord(in);
    }

    public PlugCollectRecord[] createArray(int size) {
        return new PlugCollectRecord[size];
    }
}
