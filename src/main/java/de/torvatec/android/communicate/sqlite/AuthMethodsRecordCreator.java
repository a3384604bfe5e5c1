package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for AuthMethodsRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class AuthMethodsRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Hands off to the typed reader, which builds the record from the parcel.
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns AuthMethodsRecord[], not Object[], so the array can be cast to the record type.
        return createArray(size);
    }

    public AuthMethodsRecord fromParcel(Parcel in) {
        return new AuthMethodsRecord(in);
    }

    public AuthMethodsRecord[] createArray(int size) {
        return new AuthMethodsRecord[size];
    }
}
