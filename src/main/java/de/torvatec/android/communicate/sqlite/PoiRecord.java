/*
 * Holds one Poi row with a dirty flag per column, loads it by id or from any cursor shaped by
 * PROJECTION, and writes back only changed columns. get appends the id to the Poi content URI,
 * queries with PROJECTION, and turns the first row into a record through fromCursor. fromCursor
 * fills the fields through the setters and then clears every flag. Setter calls made after loading
 * flag their own column, and createBuilder copies only those columns into a Poi builder. The table
 * has twenty-six columns besides _id; each appears in PROJECTION, the field list, createBuilder,
 * makeDirty and setPropertiesFromCursor, and those five places must change together.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.database.Cursor;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Row of the Poi table, read and written through its content URI. Setters mark their
 * column dirty; only dirty columns go into the builder for a write.
 */
public class PoiRecord extends com.robotoworks.mechanoid.db.ActiveRecord {

	/**
	 * One shared factory; PoiRecordFactory builds records through fromCursor and reports
	 * PROJECTION as its projection.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<PoiRecord> sFactory = new PoiRecordFactory();

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<PoiRecord> getFactory() {
		return sFactory;
	}

	/** Order matters: setPropertiesFromCursor reads columns by position; "_id" stays at 0. */
	public static String[] PROJECTION = new String[] {
		"_id",
		"localSearchId",
		"name",
		"street",
		"city",
		"postalCode",
		"country",
		"website",
		"lat",
		"lon",
		"rating",
		"formattedAddress",
		"type",
		"region",
		"streetNumber",
		"posX",
		"posY",
		"favorite",
		"slice",
		"level",
		"distance2car",
		"distance2current",
		"reachability",
		"updated",
		"vin",
		"contactID",
		"favoriteDate"
	};

	/**
	 * Each column has a value field and a flag like this one: setters raise the flag,
	 * createBuilder reads it, and makeDirty overwrites all flags.
	 */
	private long mLocalSearchId;

	private boolean mLocalSearchIdDirty;

	public void setLocalSearchId(long value) {
		mLocalSearchId = value;
		mLocalSearchIdDirty = true;
	}

	public long getLocalSearchId() {
		return mLocalSearchId;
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

	private String mCountry;

	private boolean mCountryDirty;

	public void setCountry(String value) {
		mCountry = value;
		mCountryDirty = true;
	}

	public String getCountry() {
		return mCountry;
	}

	private String mWebsite;

	private boolean mWebsiteDirty;

	public void setWebsite(String value) {
		mWebsite = value;
		mWebsiteDirty = true;
	}

	public String getWebsite() {
		return mWebsite;
	}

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

	private double mRating;

	private boolean mRatingDirty;

	public void setRating(double value) {
		mRating = value;
		mRatingDirty = true;
	}

	public double getRating() {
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

	private String mType;

	private boolean mTypeDirty;

	public void setType(String value) {
		mType = value;
		mTypeDirty = true;
	}

	public String getType() {
		return mType;
	}

	private String mRegion;

	private boolean mRegionDirty;

	public void setRegion(String value) {
		mRegion = value;
		mRegionDirty = true;
	}

	public String getRegion() {
		return mRegion;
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

	private double mPosX;

	private boolean mPosXDirty;

	public void setPosX(double value) {
		mPosX = value;
		mPosXDirty = true;
	}

	public double getPosX() {
		return mPosX;
	}

	private double mPosY;

	private boolean mPosYDirty;

	public void setPosY(double value) {
		mPosY = value;
		mPosYDirty = true;
	}

	public double getPosY() {
		return mPosY;
	}

	/**
	 * This is a boolean here but is stored as a number column; setPropertiesFromCursor converts
	 * it.
	 */
	private boolean mFavorite;

	private boolean mFavoriteDirty;

	public void setFavorite(boolean value) {
		mFavorite = value;
		mFavoriteDirty = true;
	}

	public boolean getFavorite() {
		return mFavorite;
	}

	private long mSlice;

	private boolean mSliceDirty;

	public void setSlice(long value) {
		mSlice = value;
		mSliceDirty = true;
	}

	public long getSlice() {
		return mSlice;
	}

	private long mLevel;

	private boolean mLevelDirty;

	public void setLevel(long value) {
		mLevel = value;
		mLevelDirty = true;
	}

	public long getLevel() {
		return mLevel;
	}

	private long mDistance2car;

	private boolean mDistance2carDirty;

	public void setDistance2car(long value) {
		mDistance2car = value;
		mDistance2carDirty = true;
	}

	public long getDistance2car() {
		return mDistance2car;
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

	private String mReachability;

	private boolean mReachabilityDirty;

	public void setReachability(String value) {
		mReachability = value;
		mReachabilityDirty = true;
	}

	public String getReachability() {
		return mReachability;
	}

	private long mUpdated;

	private boolean mUpdatedDirty;

	public void setUpdated(long value) {
		mUpdated = value;
		mUpdatedDirty = true;
	}

	public long getUpdated() {
		return mUpdated;
	}

	private String mVin;

	private boolean mVinDirty;

	public void setVin(String value) {
		mVin = value;
		mVinDirty = true;
	}

	public String getVin() {
		return mVin;
	}

	private String mContactID;

	private boolean mContactIDDirty;

	public void setContactID(String value) {
		mContactID = value;
		mContactIDDirty = true;
	}

	public String getContactID() {
		return mContactID;
	}

	private long mFavoriteDate;

	private boolean mFavoriteDateDirty;

	public void setFavoriteDate(long value) {
		mFavoriteDate = value;
		mFavoriteDateDirty = true;
	}

	public long getFavoriteDate() {
		return mFavoriteDate;
	}

	/**
	 * Gives the base class the same column list that get and the factory use.
	 */
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Returns null when no row has this id; otherwise the first row of the result becomes the
	 * record, with no column flagged.
	 */
	public static PoiRecord get(long id) {
		ContentResolver resolver = Mechanoid.getContentResolver();

		Cursor cursor = null;

		try {
			// The id is appended as a path segment, e.g. id 42 gives the Poi content URI followed
			// by /42. Selection, arguments and sort order are left null.
			cursor = resolver.query(
				CDCommContract.Poi.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(),
				PROJECTION, null, null, null);

			// moveToFirst is false for an empty result, which is how a missing id is detected.
			if (!cursor.moveToFirst()) {
				return null;
			}

			return fromCursor(cursor);

		} finally {
			// Runs on every path, including the null return and any exception from fromCursor, so
			// the cursor is released once the record is built.
			com.robotoworks.mechanoid.util.Closeables.closeSilently(cursor);
		}
	}

	/**
	 * Binds the record to the Poi content URI handed to the base class.
	 */
	public PoiRecord() {
		super(CDCommContract.Poi.CONTENT_URI);
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		// Only flagged columns go in. For example, after loading a row and calling setName and
		// setLat, the builder holds just name and lat.
		CDCommContract.Poi.Builder builder = CDCommContract.Poi.newBuilder();

		if (mLocalSearchIdDirty) builder.setLocalSearchId(mLocalSearchId);
		if (mNameDirty) builder.setName(mName);
		if (mStreetDirty) builder.setStreet(mStreet);
		if (mCityDirty) builder.setCity(mCity);
		if (mPostalCodeDirty) builder.setPostalCode(mPostalCode);
		if (mCountryDirty) builder.setCountry(mCountry);
		if (mWebsiteDirty) builder.setWebsite(mWebsite);
		if (mLatDirty) builder.setLat(mLat);
		if (mLonDirty) builder.setLon(mLon);
		if (mRatingDirty) builder.setRating(mRating);
		if (mFormattedAddressDirty) builder.setFormattedAddress(mFormattedAddress);
		if (mTypeDirty) builder.setType(mType);
		if (mRegionDirty) builder.setRegion(mRegion);
		if (mStreetNumberDirty) builder.setStreetNumber(mStreetNumber);
		if (mPosXDirty) builder.setPosX(mPosX);
		if (mPosYDirty) builder.setPosY(mPosY);
		if (mFavoriteDirty) builder.setFavorite(mFavorite);
		if (mSliceDirty) builder.setSlice(mSlice);
		if (mLevelDirty) builder.setLevel(mLevel);
		if (mDistance2carDirty) builder.setDistance2car(mDistance2car);
		if (mDistance2currentDirty) builder.setDistance2current(mDistance2current);
		if (mReachabilityDirty) builder.setReachability(mReachability);
		if (mUpdatedDirty) builder.setUpdated(mUpdated);
		if (mVinDirty) builder.setVin(mVin);
		if (mContactIDDirty) builder.setContactID(mContactID);
		// favoriteDate and favorite are separate columns with separate flags, so setting one does
		// not flag the other.
		if (mFavoriteDateDirty) builder.setFavoriteDate(mFavoriteDate);

		return builder;
	}

	@Override
	public void makeDirty(boolean isDirty) {
		// With false the record has no pending changes; with true all twenty-six columns are
		// flagged, so createBuilder includes every one.
		mLocalSearchIdDirty = isDirty;
		mNameDirty = isDirty;
		mStreetDirty = isDirty;
		mCityDirty = isDirty;
		mPostalCodeDirty = isDirty;
		mCountryDirty = isDirty;
		mWebsiteDirty = isDirty;
		mLatDirty = isDirty;
		mLonDirty = isDirty;
		mRatingDirty = isDirty;
		mFormattedAddressDirty = isDirty;
		mTypeDirty = isDirty;
		mRegionDirty = isDirty;
		mStreetNumberDirty = isDirty;
		mPosXDirty = isDirty;
		mPosYDirty = isDirty;
		mFavoriteDirty = isDirty;
		mSliceDirty = isDirty;
		mLevelDirty = isDirty;
		mDistance2carDirty = isDirty;
		mDistance2currentDirty = isDirty;
		mReachabilityDirty = isDirty;
		mUpdatedDirty = isDirty;
		mVinDirty = isDirty;
		mContactIDDirty = isDirty;
		mFavoriteDateDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Indexes follow PROJECTION positions 0 to 26; a cursor with a different column order
		// would fill the wrong fields.
		setId(cursor.getLong(0));
		setLocalSearchId(cursor.getLong(1));
		setName(cursor.getString(2));
		setStreet(cursor.getString(3));
		setCity(cursor.getString(4));
		setPostalCode(cursor.getString(5));
		setCountry(cursor.getString(6));
		setWebsite(cursor.getString(7));
		// Coordinates, rating and the two positions are read as doubles, matching their double
		// fields.
		setLat(cursor.getDouble(8));
		setLon(cursor.getDouble(9));
		setRating(cursor.getDouble(10));
		setFormattedAddress(cursor.getString(11));
		setType(cursor.getString(12));
		setRegion(cursor.getString(13));
		setStreetNumber(cursor.getString(14));
		setPosX(cursor.getDouble(15));
		setPosY(cursor.getDouble(16));
		// The stored number becomes a boolean: 1 gives true, while 0 or any value not above zero
		// gives false.
		setFavorite(cursor.getInt(17) > 0);
		setSlice(cursor.getLong(18));
		setLevel(cursor.getLong(19));
		setDistance2car(cursor.getLong(20));
		setDistance2current(cursor.getLong(21));
		setReachability(cursor.getString(22));
		setUpdated(cursor.getLong(23));
		setVin(cursor.getString(24));
		setContactID(cursor.getString(25));
		// Index 26 is the last PROJECTION entry; a new column would go at 27 here and at the end
		// of PROJECTION.
		setFavoriteDate(cursor.getLong(26));
	}

	/**
	 * Works on any cursor positioned on a row and shaped by PROJECTION, such as the one in get or
	 * one passed to the factory.
	 */
	public static PoiRecord fromCursor(Cursor cursor) {
		PoiRecord entity = new PoiRecord();
		entity.setPropertiesFromCursor(cursor);
		// Clears the flags that the setters raised while loading, so the next write sends only
		// columns changed afterwards.
		entity.makeDirty(false);
		return entity;
	}
}
