/*
 * Rebuilds LoginRecord objects from a Parcel under Android's Parcelable.Creator contract; the
 * untyped createFromParcel and newArray overrides forward to the typed fromParcel and createArray,
 * which return the concrete type.
 */
package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public LoginRecord fromParcel(Parcel in) {
        return new LoginRecord(in);
    }

    public LoginRecord[] createArray(int size) {
        return new LoginRecord[size];
    }
}
