package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ChargingConnectorRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class ChargingConnectorRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a ChargingConnectorRecord[] typed as Object[], so it can be cast to the concrete
        // array. A negative size throws NegativeArraySizeException.
        return createArray(size);
    }

    public ChargingConnectorRecord fromParcel(Parcel in) {
        return new ChargingConnectorRecord(in);
    }

    public ChargingConnectorRecord[] createArray(int size) {
        return new ChargingConnectorRecord[size];
    }
}
