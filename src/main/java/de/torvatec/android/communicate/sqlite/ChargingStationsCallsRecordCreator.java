package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ChargingStationsCallsRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class ChargingStationsCallsRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a ChargingStationsCallsRecord[] typed as Object[], so it can be cast to the
        // concrete array. A negative size throws NegativeArraySizeException.
        return createArray(size);
    }

    public ChargingStationsCallsRecord fromParcel(Parcel in) {
        return new ChargingStationsCallsRecord(in);
    }

    public ChargingStationsCallsRecord[] createArray(int size) {
        return new ChargingStationsCallsRecord[size];
    }
}
