package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for CbsDataRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class CbsDataRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a CbsDataRecord[] typed as Object[], so callers can cast it to the concrete
        // array. A negative size throws NegativeArraySizeException.
        return createArray(size);
    }

    public CbsDataRecord fromParcel(Parcel in) {
        return new CbsDataRecord(in);
    }

    public CbsDataRecord[] createArray(int size) {
        return new CbsDataRecord[size];
    }
}
