/*
 * Keeps one row of the all-POI table as a mutable object that can be loaded from a
 * content-provider cursor, passed through a Parcel and written back. Each column except _id has a
 * value field and a dirty flag. A setter sets both, and createBuilder copies only the flagged
 * columns into the values builder. Loading runs get, then fromCursor, then
 * setPropertiesFromCursor, which reads columns by position in PROJECTION order and then clears
 * every flag. writeToParcel and the Parcel constructor must keep the same field order, including
 * the trailing array of 19 flags.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.Mechanoid;

public class AllPoiRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

	/**
	 * Created once when the class loads and shared by every caller of getFactory.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<AllPoiRecord> sFactory = new AllPoiRecordFactory();

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<AllPoiRecord> getFactory() {
		return sFactory;
	}

	/**
	 * Android's Parcelable mechanism looks up this static field, by the name CREATOR, to rebuild
	 * records from a Parcel.
	 */
	public static final Parcelable.Creator<AllPoiRecord> CREATOR = new AllPoiRecordCreator();

	/**
	 * This column order is what setPropertiesFromCursor and Indices rely on: position 0 is _id and
	 * position 19 is charginstationId. Inserting or moving a column without changing both would
	 * shift every positional read.
	 */
	public static String[] PROJECTION = new String[] {
		"_id",
		"origID",
		"type",
		"name",
		"street",
		"streetNumber",
		"city",
		"postalCode",
		"county",
		"country",
		"lat",
		"lon",
		"rating",
		"formattedAddress",
		"distance2current",
		"preferredPartner",
		"favorite",
		"favoriteDate",
		"reachability",
		"charginstationId"
	};

	/**
	 * Each column below uses the same pair of a value field and a dirty flag.
	 */
	private long mOrigID;

	/**
	 * Becomes true when setOrigID runs or makeDirty(true) is called; createBuilder writes origID
	 * only while this is set.
	 */
	private boolean mOrigIDDirty;

	public void setOrigID(long value) {
		mOrigID = value;
		mOrigIDDirty = true;
	}

	public long getOrigID() {
		return mOrigID;
	}

	private String mType;

	private boolean mTypeDirty;

	public void setType(String value) {
		mType = value;
		mTypeDirty = true;
	}

	public String getType() {
		return mType;
	}

	private String mName;

	private boolean mNameDirty;

	public void setName(String value) {
		mName = value;
		mNameDirty = true;
	}

	public String getName() {
		return mName;
	}

	private String mStreet;

	private boolean mStreetDirty;

	public void setStreet(String value) {
		mStreet = value;
		mStreetDirty = true;
	}

	public String getStreet() {
		return mStreet;
	}

	private String mStreetNumber;

	private boolean mStreetNumberDirty;

	public void setStreetNumber(String value) {
		mStreetNumber = value;
		mStreetNumberDirty = true;
	}

	public String getStreetNumber() {
		return mStreetNumber;
	}

	private String mCity;

	private boolean mCityDirty;

	public void setCity(String value) {
		mCity = value;
		mCityDirty = true;
	}

	public String getCity() {
		return mCity;
	}

	private String mPostalCode;

	private boolean mPostalCodeDirty;

	public void setPostalCode(String value) {
		mPostalCode = value;
		mPostalCodeDirty = true;
	}

	public String getPostalCode() {
		return mPostalCode;
	}

	private String mCounty;

	private boolean mCountyDirty;

	public void setCounty(String value) {
		mCounty = value;
		mCountyDirty = true;
	}

	public String getCounty() {
		return mCounty;
	}

	private String mCountry;

	private boolean mCountryDirty;

	public void setCountry(String value) {
		mCountry = value;
		mCountryDirty = true;
	}

	public String getCountry() {
		return mCountry;
	}

	/**
	 * Latitude and longitude are the only double columns; they are read with getDouble and
	 * parcelled with writeDouble.
	 */
	private double mLat;

	private boolean mLatDirty;

	public void setLat(double value) {
		mLat = value;
		mLatDirty = true;
	}

	public double getLat() {
		return mLat;
	}

	private double mLon;

	private boolean mLonDirty;

	public void setLon(double value) {
		mLon = value;
		mLonDirty = true;
	}

	public double getLon() {
		return mLon;
	}

	private String mRating;

	private boolean mRatingDirty;

	public void setRating(String value) {
		mRating = value;
		mRatingDirty = true;
	}

	public String getRating() {
		return mRating;
	}

	private String mFormattedAddress;

	private boolean mFormattedAddressDirty;

	public void setFormattedAddress(String value) {
		mFormattedAddress = value;
		mFormattedAddressDirty = true;
	}

	public String getFormattedAddress() {
		return mFormattedAddress;
	}

	private long mDistance2current;

	private boolean mDistance2currentDirty;

	public void setDistance2current(long value) {
		mDistance2current = value;
		mDistance2currentDirty = true;
	}

	public long getDistance2current() {
		return mDistance2current;
	}

	private long mPreferredPartner;

	private boolean mPreferredPartnerDirty;

	public void setPreferredPartner(long value) {
		mPreferredPartner = value;
		mPreferredPartnerDirty = true;
	}

	public long getPreferredPartner() {
		return mPreferredPartner;
	}

	private long mFavorite;

	private boolean mFavoriteDirty;

	public void setFavorite(long value) {
		mFavorite = value;
		mFavoriteDirty = true;
	}

	public long getFavorite() {
		return mFavorite;
	}

	private String mFavoriteDate;

	private boolean mFavoriteDateDirty;

	public void setFavoriteDate(String value) {
		mFavoriteDate = value;
		mFavoriteDateDirty = true;
	}

	public String getFavoriteDate() {
		return mFavoriteDate;
	}

	private String mReachability;

	private boolean mReachabilityDirty;

	public void setReachability(String value) {
		mReachability = value;
		mReachabilityDirty = true;
	}

	public String getReachability() {
		return mReachability;
	}

	private long mCharginstationId;

	private boolean mCharginstationIdDirty;

	public void setCharginstationId(long value) {
		mCharginstationId = value;
		mCharginstationIdDirty = true;
	}

	public long getCharginstationId() {
		return mCharginstationId;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Looks up one row by appending the id as a path segment to the AllPoi content URI, so id 42
	 * becomes ".../42". Returns null when the cursor has no row. Otherwise it returns a record
	 * built from the first row, with all dirty flags cleared.
	 */
	public static AllPoiRecord get(long id) {
		ContentResolver resolver = Mechanoid.getContentResolver();

		Cursor cursor = null;

		try {
			cursor = resolver.query(
				CDCommContract.AllPoi.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(),
				PROJECTION, null, null, null);

			// moveToFirst also places the cursor on the row that fromCursor then reads.
			if (!cursor.moveToFirst()) {
				return null;
			}

			return fromCursor(cursor);

		} finally {
			// Runs on the early null return, on the normal return and when an exception is thrown.
			com.robotoworks.mechanoid.util.Closeables.closeSilently(cursor);
		}
	}

	/**
	 * A new record starts with every flag false, so createBuilder adds nothing until a setter is
	 * called.
	 */
	public AllPoiRecord() {
		super(CDCommContract.AllPoi.CONTENT_URI);
	}

	/**
	 * Assigns fields directly rather than through setters, so the dirty flags come only from the
	 * array read at the end. The reads must follow writeToParcel exactly: the id, then the 19
	 * columns in PROJECTION order, then the flag array.
	 */
	AllPoiRecord(Parcel in) {
		super(CDCommContract.AllPoi.CONTENT_URI);
		setId(in.readLong());
		mOrigID = in.readLong();
		mType = in.readString();
		mName = in.readString();
		mStreet = in.readString();
		mStreetNumber = in.readString();
		mCity = in.readString();
		mPostalCode = in.readString();
		mCounty = in.readString();
		mCountry = in.readString();
		mLat = in.readDouble();
		mLon = in.readDouble();
		mRating = in.readString();
		mFormattedAddress = in.readString();
		mDistance2current = in.readLong();
		mPreferredPartner = in.readLong();
		mFavorite = in.readLong();
		mFavoriteDate = in.readString();
		mReachability = in.readString();
		mCharginstationId = in.readLong();

		// The length must equal the 19 flags that writeToParcel writes.
		boolean[] b = new boolean[19];
		// make sure you read the boolean array in the same order
		// you write them
		in.readBooleanArray(b);

		// Index i matches the i-th entry written in writeToParcel; for example, b[9] is the lat
		// flag and b[18] is the charginstationId flag.
		mOrigIDDirty = b[0];
		mTypeDirty = b[1];
		mNameDirty = b[2];
		mStreetDirty = b[3];
		mStreetNumberDirty = b[4];
		mCityDirty = b[5];
		mPostalCodeDirty = b[6];
		mCountyDirty = b[7];
		mCountryDirty = b[8];
		mLatDirty = b[9];
		mLonDirty = b[10];
		mRatingDirty = b[11];
		mFormattedAddressDirty = b[12];
		mDistance2currentDirty = b[13];
		mPreferredPartnerDirty = b[14];
		mFavoriteDirty = b[15];
		mFavoriteDateDirty = b[16];
		mReachabilityDirty = b[17];
		mCharginstationIdDirty = b[18];
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(getId());
		dest.writeLong(mOrigID);
		dest.writeString(mType);
		dest.writeString(mName);
		dest.writeString(mStreet);
		dest.writeString(mStreetNumber);
		dest.writeString(mCity);
		dest.writeString(mPostalCode);
		dest.writeString(mCounty);
		dest.writeString(mCountry);
		dest.writeDouble(mLat);
		dest.writeDouble(mLon);
		dest.writeString(mRating);
		dest.writeString(mFormattedAddress);
		dest.writeLong(mDistance2current);
		dest.writeLong(mPreferredPartner);
		dest.writeLong(mFavorite);
		dest.writeString(mFavoriteDate);
		dest.writeString(mReachability);
		dest.writeLong(mCharginstationId);

		// The dirty flags travel with the values, so a record that was edited and then passed on
		// still writes only its changed columns on the receiving side.
		dest.writeBooleanArray(new boolean[] {
			mOrigIDDirty,
			mTypeDirty,
			mNameDirty,
			mStreetDirty,
			mStreetNumberDirty,
			mCityDirty,
			mPostalCodeDirty,
			mCountyDirty,
			mCountryDirty,
			mLatDirty,
			mLonDirty,
			mRatingDirty,
			mFormattedAddressDirty,
			mDistance2currentDirty,
			mPreferredPartnerDirty,
			mFavoriteDirty,
			mFavoriteDateDirty,
			mReachabilityDirty,
			mCharginstationIdDirty
		});
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		CDCommContract.AllPoi.Builder builder = CDCommContract.AllPoi.newBuilder();

		if (mOrigIDDirty) builder.setOrigID(mOrigID);
		if (mTypeDirty) builder.setType(mType);
		if (mNameDirty) builder.setName(mName);
		if (mStreetDirty) builder.setStreet(mStreet);
		if (mStreetNumberDirty) builder.setStreetNumber(mStreetNumber);
		if (mCityDirty) builder.setCity(mCity);
		if (mPostalCodeDirty) builder.setPostalCode(mPostalCode);
		if (mCountyDirty) builder.setCounty(mCounty);
		if (mCountryDirty) builder.setCountry(mCountry);
		if (mLatDirty) builder.setLat(mLat);
		if (mLonDirty) builder.setLon(mLon);
		if (mRatingDirty) builder.setRating(mRating);
		if (mFormattedAddressDirty) builder.setFormattedAddress(mFormattedAddress);
		if (mDistance2currentDirty) builder.setDistance2current(mDistance2current);
		if (mPreferredPartnerDirty) builder.setPreferredPartner(mPreferredPartner);
		if (mFavoriteDirty) builder.setFavorite(mFavorite);
		if (mFavoriteDateDirty) builder.setFavoriteDate(mFavoriteDate);
		if (mReachabilityDirty) builder.setReachability(mReachability);
		if (mCharginstationIdDirty) builder.setCharginstationId(mCharginstationId);

		return builder;
	}

	@Override
	public void makeDirty(boolean isDirty) {
		mOrigIDDirty = isDirty;
		mTypeDirty = isDirty;
		mNameDirty = isDirty;
		mStreetDirty = isDirty;
		mStreetNumberDirty = isDirty;
		mCityDirty = isDirty;
		mPostalCodeDirty = isDirty;
		mCountyDirty = isDirty;
		mCountryDirty = isDirty;
		mLatDirty = isDirty;
		mLonDirty = isDirty;
		mRatingDirty = isDirty;
		mFormattedAddressDirty = isDirty;
		mDistance2currentDirty = isDirty;
		mPreferredPartnerDirty = isDirty;
		mFavoriteDirty = isDirty;
		mFavoriteDateDirty = isDirty;
		mReachabilityDirty = isDirty;
		mCharginstationIdDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		setId(cursor.getLong(0));
		setOrigID(cursor.getLong(1));
		setType(cursor.getString(2));
		setName(cursor.getString(3));
		setStreet(cursor.getString(4));
		setStreetNumber(cursor.getString(5));
		setCity(cursor.getString(6));
		setPostalCode(cursor.getString(7));
		setCounty(cursor.getString(8));
		setCountry(cursor.getString(9));
		setLat(cursor.getDouble(10));
		setLon(cursor.getDouble(11));
		setRating(cursor.getString(12));
		setFormattedAddress(cursor.getString(13));
		setDistance2current(cursor.getLong(14));
		setPreferredPartner(cursor.getLong(15));
		setFavorite(cursor.getLong(16));
		setFavoriteDate(cursor.getString(17));
		setReachability(cursor.getString(18));
		setCharginstationId(cursor.getLong(19));

	}

	/**
	 * makeDirty(false) has to run after setPropertiesFromCursor; otherwise every loaded column
	 * would count as changed. The method reads the cursor's current row and does not move the
	 * cursor.
	 */
	public static AllPoiRecord fromCursor(Cursor cursor) {
		AllPoiRecord entity = new AllPoiRecord();
		entity.setPropertiesFromCursor(cursor);
		entity.makeDirty(false);
		return entity;
	}

	/**
	 * Sets the bundle's class loader to this class's loader so getParcelable can resolve
	 * AllPoiRecord when unparcelling. The result is whatever getParcelable returns for the key.
	 */
	public static AllPoiRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(AllPoiRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

/**
 * Column positions matching PROJECTION, for use with cursors queried with that projection;
 * ORIG_I_D is the origID column.
 */
public static interface Indices {

    public static final int _ID = 0;
    public static final int ORIG_I_D = 1;
    public static final int TYPE = 2;
    public static final int NAME = 3;
    public static final int STREET = 4;
    public static final int STREET_NUMBER = 5;
    public static final int CITY = 6;
    public static final int POSTAL_CODE = 7;
    public static final int COUNTY = 8;
    public static final int COUNTRY = 9;
    public static final int LAT = 10;
    public static final int LON = 11;
    public static final int RATING = 12;
    public static final int FORMATTED_ADDRESS = 13;
    public static final int DISTANCE2CURRENT = 14;
    public static final int PREFERRED_PARTNER = 15;
    public static final int FAVORITE = 16;
    public static final int FAVORITE_DATE = 17;
    public static final int REACHABILITY = 18;
    public static final int CHARGINSTATION_ID = 19;

}
}
