/*
 * Maps one row of the Bike table to a record object: each column has a field, a dirty flag, a
 * setter that sets both and a getter. Loading goes through fromCursor, which fills the fields by
 * column position and then clears every dirty flag, so a freshly loaded record writes nothing. On
 * save, createBuilder copies only dirty fields into the table's builder, which keeps untouched
 * columns out of the write. The static factory and PROJECTION let the ActiveRecord base and query
 * code build records that use the same column order.
 */
package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

/**
 * Row of the Bike table, read and written through its content URI. Setters mark their
 * column dirty; only dirty columns go into the builder for a write.
 */
public class BikeRecord extends com.robotoworks.mechanoid.db.ActiveRecord {

	/**
	 * One instance, created when the class loads and returned by getFactory to every caller.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<BikeRecord> sFactory = new BikeRecordFactory();

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<BikeRecord> getFactory() {
		return sFactory;
	}

	/** Order matters: setPropertiesFromCursor reads columns by position; "_id" stays at 0. */
	public static String[] PROJECTION = new String[] {
		"_id",
		"name",
		"lat",
		"lon",
		"lat5",
		"lon5",
		"distance",
		"number",
		"canBeRented",
		"canBeReturned",
		"maxSlots",
		"usedSlots",
		"providerName",
		"created",
		"street",
		"city",
		"postalCode",
		"country",
		"favorite"
	};

	private String mName;

	/**
	 * Set by setName and cleared by makeDirty(false); createBuilder writes the name only while
	 * this flag is true. Every other column follows the same pattern.
	 */
	private boolean mNameDirty;

	/**
	 * Setting a field to the value it already holds still marks it dirty, so that column is
	 * written again on the next save.
	 */
	public void setName(String value) {
		mName = value;
		mNameDirty = true;
	}

	public String getName() {
		return mName;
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

	private double mLat5;

	private boolean mLat5Dirty;

	public void setLat5(double value) {
		mLat5 = value;
		mLat5Dirty = true;
	}

	public double getLat5() {
		return mLat5;
	}

	private double mLon5;

	private boolean mLon5Dirty;

	public void setLon5(double value) {
		mLon5 = value;
		mLon5Dirty = true;
	}

	public double getLon5() {
		return mLon5;
	}

	private double mDistance;

	private boolean mDistanceDirty;

	public void setDistance(double value) {
		mDistance = value;
		mDistanceDirty = true;
	}

	public double getDistance() {
		return mDistance;
	}

	private long mNumber;

	private boolean mNumberDirty;

	public void setNumber(long value) {
		mNumber = value;
		mNumberDirty = true;
	}

	public long getNumber() {
		return mNumber;
	}

	private boolean mCanBeRented;

	private boolean mCanBeRentedDirty;

	public void setCanBeRented(boolean value) {
		mCanBeRented = value;
		mCanBeRentedDirty = true;
	}

	public boolean getCanBeRented() {
		return mCanBeRented;
	}

	private boolean mCanBeReturned;

	private boolean mCanBeReturnedDirty;

	public void setCanBeReturned(boolean value) {
		mCanBeReturned = value;
		mCanBeReturnedDirty = true;
	}

	public boolean getCanBeReturned() {
		return mCanBeReturned;
	}

	private long mMaxSlots;

	private boolean mMaxSlotsDirty;

	public void setMaxSlots(long value) {
		mMaxSlots = value;
		mMaxSlotsDirty = true;
	}

	public long getMaxSlots() {
		return mMaxSlots;
	}

	private long mUsedSlots;

	private boolean mUsedSlotsDirty;

	public void setUsedSlots(long value) {
		mUsedSlots = value;
		mUsedSlotsDirty = true;
	}

	public long getUsedSlots() {
		return mUsedSlots;
	}

	private String mProviderName;

	private boolean mProviderNameDirty;

	public void setProviderName(String value) {
		mProviderName = value;
		mProviderNameDirty = true;
	}

	public String getProviderName() {
		return mProviderName;
	}

	private long mCreated;

	private boolean mCreatedDirty;

	public void setCreated(long value) {
		mCreated = value;
		mCreatedDirty = true;
	}

	public long getCreated() {
		return mCreated;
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

	private boolean mFavorite;

	private boolean mFavoriteDirty;

	public void setFavorite(boolean value) {
		mFavorite = value;
		mFavoriteDirty = true;
	}

	public boolean getFavorite() {
		return mFavorite;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * The content URI passed to the base class ties this record to the Bike table for both reads
	 * and writes.
	 */
	public BikeRecord() {
		super(CDCommContract.Bike.CONTENT_URI);
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		CDCommContract.Bike.Builder builder = CDCommContract.Bike.newBuilder();

		// Example: after fromCursor and then setFavorite(true), only favorite is dirty, so the
		// builder carries that one column and the other 17 stay as stored. _id has no dirty flag
		// and is never copied into the builder.
		if (mNameDirty) builder.setName(mName);
		if (mLatDirty) builder.setLat(mLat);
		if (mLonDirty) builder.setLon(mLon);
		if (mLat5Dirty) builder.setLat5(mLat5);
		if (mLon5Dirty) builder.setLon5(mLon5);
		if (mDistanceDirty) builder.setDistance(mDistance);
		if (mNumberDirty) builder.setNumber(mNumber);
		if (mCanBeRentedDirty) builder.setCanBeRented(mCanBeRented);
		if (mCanBeReturnedDirty) builder.setCanBeReturned(mCanBeReturned);
		if (mMaxSlotsDirty) builder.setMaxSlots(mMaxSlots);
		if (mUsedSlotsDirty) builder.setUsedSlots(mUsedSlots);
		if (mProviderNameDirty) builder.setProviderName(mProviderName);
		if (mCreatedDirty) builder.setCreated(mCreated);
		if (mStreetDirty) builder.setStreet(mStreet);
		if (mCityDirty) builder.setCity(mCity);
		if (mPostalCodeDirty) builder.setPostalCode(mPostalCode);
		if (mCountryDirty) builder.setCountry(mCountry);
		if (mFavoriteDirty) builder.setFavorite(mFavorite);

		return builder;
	}

	@Override
	public void makeDirty(boolean isDirty) {
		mNameDirty = isDirty;
		mLatDirty = isDirty;
		mLonDirty = isDirty;
		mLat5Dirty = isDirty;
		mLon5Dirty = isDirty;
		mDistanceDirty = isDirty;
		mNumberDirty = isDirty;
		mCanBeRentedDirty = isDirty;
		mCanBeReturnedDirty = isDirty;
		mMaxSlotsDirty = isDirty;
		mUsedSlotsDirty = isDirty;
		mProviderNameDirty = isDirty;
		mCreatedDirty = isDirty;
		mStreetDirty = isDirty;
		mCityDirty = isDirty;
		mPostalCodeDirty = isDirty;
		mCountryDirty = isDirty;
		mFavoriteDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Indexes must line up with PROJECTION: 0 is _id, 1 is name and so on up to 18 for
		// favorite; inserting a column into PROJECTION without shifting these reads would load
		// wrong values. The id goes through setId because it lives in the base class rather than
		// in a field here.
		setId(cursor.getLong(0));
		// Each setter here also flags its column dirty, which is why fromCursor has to clear the
		// flags afterwards.
		setName(cursor.getString(1));
		setLat(cursor.getDouble(2));
		setLon(cursor.getDouble(3));
		setLat5(cursor.getDouble(4));
		setLon5(cursor.getDouble(5));
		setDistance(cursor.getDouble(6));
		setNumber(cursor.getLong(7));
		// Booleans are stored as integers and any value above 0 reads as true, so 1 gives true
		// while 0 or a negative value gives false.
		setCanBeRented(cursor.getInt(8) > 0);
		setCanBeReturned(cursor.getInt(9) > 0);
		setMaxSlots(cursor.getLong(10));
		setUsedSlots(cursor.getLong(11));
		setProviderName(cursor.getString(12));
		setCreated(cursor.getLong(13));
		setStreet(cursor.getString(14));
		setCity(cursor.getString(15));
		setPostalCode(cursor.getString(16));
		setCountry(cursor.getString(17));
		setFavorite(cursor.getInt(18) > 0);
	}

	public static BikeRecord fromCursor(Cursor cursor) {
		// Built with the no-argument constructor, so the record already points at the Bike content
		// URI before its fields are filled.
		BikeRecord entity = new BikeRecord();
		entity.setPropertiesFromCursor(cursor);
		// Without this step every column loaded from the cursor would count as changed and would
		// be written back on the next save.
		entity.makeDirty(false);
		return entity;
	}
}
