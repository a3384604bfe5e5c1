package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ChargingprofileRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class ChargingprofileRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a ChargingprofileRecord[] typed as Object[], so it can be cast to the concrete
        // array. A negative size throws NegativeArraySizeException.
        return createArray(size);
    }

    public ChargingprofileRecord fromParcel(Parcel in) {
        return new ChargingprofileRecord(in);
    }

    public ChargingprofileRecord[] createArray(int size) {
        return new ChargingprofileRecord[size];
    }
}
