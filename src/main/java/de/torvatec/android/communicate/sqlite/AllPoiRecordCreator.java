package de.torvatec.android.communicate.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for AllPoiRecord. Reading delegates to its Parcel constructor, and newArray
 * returns the concrete array type.
 */
final class AllPoiRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // The raw Creator returns Object, so the typed fromParcel is wrapped here.
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // A concrete AllPoiRecord[] lets callers cast the array without a ClassCastException.
        return createArray(size);
    }

    public AllPoiRecord fromParcel(Parcel in) {
        return new AllPoiRecord(in);
    }

    public AllPoiRecord[] createArray(int size) {
        return new AllPoiRecord[size];
    }
}
