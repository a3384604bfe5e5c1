package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PoiPhoneNumberRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class PoiPhoneNumberRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a PoiPhoneNumberRecord[], not Object[], so casting the result to the record
        // array type works; all slots start null.
        return createArray(size);
    }

    public PoiPhoneNumberRecord fromParcel(Parcel in) {
        return new PoiPhoneNumberRecord(in);
    }

    public PoiPhoneNumberRecord[] createArray(int size) {
        return new PoiPhoneNumberRecord[size];
    }
}
