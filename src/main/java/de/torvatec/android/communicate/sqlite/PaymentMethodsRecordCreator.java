package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PaymentMethodsRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class PaymentMethodsRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a PaymentMethodsRecord[], not Object[], so casting the result to the record
        // array type works; all slots start null.
        return createArray(size);
    }

    public PaymentMethodsRecord fromParcel(Parcel in) {
        return new PaymentMethodsRecord(in);
    }

    public PaymentMethodsRecord[] createArray(int size) {
        return new PaymentMethodsRecord[size];
    }
}
