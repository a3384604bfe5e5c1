/*
 * Holds one row of the ChargingSmall content URI as typed fields, each paired with a dirty flag.
 * fromCursor fills the fields by column position from a cursor built on PROJECTION and then clears
 * every flag, so a loaded record starts with nothing to write. Setters store a value and raise its
 * flag; createBuilder copies only flagged values into a ChargingSmall builder, and makeDirty
 * raises or clears all flags at once. The row id goes through the inherited setId and is never put
 * into the builder.
 */
package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

/**
 * Row of the ChargingSmall view, read and written through its content URI. Setters mark their
 * column dirty; only dirty columns go into the builder for a write.
 */
public class ChargingSmallRecord extends com.robotoworks.mechanoid.db.ActiveRecord {

	/**
	 * One factory shared by every caller; it turns cursor rows into records through fromCursor and
	 * names PROJECTION as the columns to query.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<ChargingSmallRecord> sFactory = new ChargingSmallRecordFactory();

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<ChargingSmallRecord> getFactory() {
		return sFactory;
	}

	/** Order matters: setPropertiesFromCursor reads columns by position; "_id" stays at 0. */
	public static String[] PROJECTION = new String[] {
		"_id",
		"Type",
		"charginstationId",
		"name",
		"lat",
		"lon",
		"availability",
		"access",
		"openingHours",
		"location",
		"operator",
		"preferredPartner",
		"freeCharge",
		"paymentMethods",
		"authenticationMethods",
		"greenEnergy",
		"favorite",
		"serviceType",
		"distance2car",
		"distance2current",
		"reachability",
		"updatedDynamic",
		"updatedStatic",
		"open24h",
		"isChademo"
	};

	private String mType;

	/**
	 * Raised by setType, including the calls made by setPropertiesFromCursor, and cleared by
	 * makeDirty(false); it alone decides whether createBuilder writes Type. Every other Dirty flag
	 * in this class works the same way for its own field.
	 */
	private boolean mTypeDirty;

	public void setType(String value) {
		mType = value;
		mTypeDirty = true;
	}

	public String getType() {
		return mType;
	}

	private long mCharginstationId;

	private boolean mCharginstationIdDirty;

	/**
	 * The column is spelled charginstationId in PROJECTION and in the builder setter; it is read
	 * from cursor index 2.
	 */
	public void setCharginstationId(long value) {
		mCharginstationId = value;
		mCharginstationIdDirty = true;
	}

	public long getCharginstationId() {
		return mCharginstationId;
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

	private String mAvailability;

	private boolean mAvailabilityDirty;

	public void setAvailability(String value) {
		mAvailability = value;
		mAvailabilityDirty = true;
	}

	public String getAvailability() {
		return mAvailability;
	}

	private String mAccess;

	private boolean mAccessDirty;

	public void setAccess(String value) {
		mAccess = value;
		mAccessDirty = true;
	}

	public String getAccess() {
		return mAccess;
	}

	private String mOpeningHours;

	private boolean mOpeningHoursDirty;

	public void setOpeningHours(String value) {
		mOpeningHours = value;
		mOpeningHoursDirty = true;
	}

	public String getOpeningHours() {
		return mOpeningHours;
	}

	private String mLocation;

	private boolean mLocationDirty;

	public void setLocation(String value) {
		mLocation = value;
		mLocationDirty = true;
	}

	public String getLocation() {
		return mLocation;
	}

	private String mOperator;

	private boolean mOperatorDirty;

	public void setOperator(String value) {
		mOperator = value;
		mOperatorDirty = true;
	}

	public String getOperator() {
		return mOperator;
	}

	/**
	 * Boolean columns are stored as integers: setPropertiesFromCursor turns any value above 0 into
	 * true, so 1 or 2 read as true and 0 or a negative number as false.
	 */
	private boolean mPreferredPartner;

	private boolean mPreferredPartnerDirty;

	public void setPreferredPartner(boolean value) {
		mPreferredPartner = value;
		mPreferredPartnerDirty = true;
	}

	public boolean getPreferredPartner() {
		return mPreferredPartner;
	}

	private boolean mFreeCharge;

	private boolean mFreeChargeDirty;

	public void setFreeCharge(boolean value) {
		mFreeCharge = value;
		mFreeChargeDirty = true;
	}

	public boolean getFreeCharge() {
		return mFreeCharge;
	}

	private String mPaymentMethods;

	private boolean mPaymentMethodsDirty;

	public void setPaymentMethods(String value) {
		mPaymentMethods = value;
		mPaymentMethodsDirty = true;
	}

	public String getPaymentMethods() {
		return mPaymentMethods;
	}

	private String mAuthenticationMethods;

	private boolean mAuthenticationMethodsDirty;

	public void setAuthenticationMethods(String value) {
		mAuthenticationMethods = value;
		mAuthenticationMethodsDirty = true;
	}

	public String getAuthenticationMethods() {
		return mAuthenticationMethods;
	}

	private boolean mGreenEnergy;

	private boolean mGreenEnergyDirty;

	public void setGreenEnergy(boolean value) {
		mGreenEnergy = value;
		mGreenEnergyDirty = true;
	}

	public boolean getGreenEnergy() {
		return mGreenEnergy;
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

	private String mServiceType;

	private boolean mServiceTypeDirty;

	public void setServiceType(String value) {
		mServiceType = value;
		mServiceTypeDirty = true;
	}

	public String getServiceType() {
		return mServiceType;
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

	private long mUpdatedDynamic;

	private boolean mUpdatedDynamicDirty;

	public void setUpdatedDynamic(long value) {
		mUpdatedDynamic = value;
		mUpdatedDynamicDirty = true;
	}

	public long getUpdatedDynamic() {
		return mUpdatedDynamic;
	}

	private long mUpdatedStatic;

	private boolean mUpdatedStaticDirty;

	public void setUpdatedStatic(long value) {
		mUpdatedStatic = value;
		mUpdatedStaticDirty = true;
	}

	public long getUpdatedStatic() {
		return mUpdatedStatic;
	}

	private boolean mOpen24h;

	private boolean mOpen24hDirty;

	public void setOpen24h(boolean value) {
		mOpen24h = value;
		mOpen24hDirty = true;
	}

	public boolean getOpen24h() {
		return mOpen24h;
	}

	/**
	 * Unlike the boolean columns, isChademo is kept as a long and read with getLong, so a stored 1
	 * stays the number 1 rather than becoming true.
	 */
	private long mIsChademo;

	private boolean mIsChademoDirty;

	public void setIsChademo(long value) {
		mIsChademo = value;
		mIsChademoDirty = true;
	}

	public long getIsChademo() {
		return mIsChademo;
	}

	@Override
	protected String[] _getProjection() {
		// Returns the same PROJECTION array that the factory names.
		return PROJECTION;
	}

	/**
	 * Binds the record to the ChargingSmall content URI; every flag starts false here, so a new
	 * record writes nothing until a setter runs.
	 */
	public ChargingSmallRecord() {
		super(CDCommContract.ChargingSmall.CONTENT_URI);
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		// Example: after fromCursor, calling setFavorite(true) and setName("A") leaves only
		// mFavoriteDirty and mNameDirty true, so the builder holds just favorite and name.
		CDCommContract.ChargingSmall.Builder builder = CDCommContract.ChargingSmall.newBuilder();

		if (mTypeDirty) builder.setType(mType);
		if (mCharginstationIdDirty) builder.setCharginstationId(mCharginstationId);
		if (mNameDirty) builder.setName(mName);
		if (mLatDirty) builder.setLat(mLat);
		if (mLonDirty) builder.setLon(mLon);
		if (mAvailabilityDirty) builder.setAvailability(mAvailability);
		if (mAccessDirty) builder.setAccess(mAccess);
		if (mOpeningHoursDirty) builder.setOpeningHours(mOpeningHours);
		if (mLocationDirty) builder.setLocation(mLocation);
		if (mOperatorDirty) builder.setOperator(mOperator);
		if (mPreferredPartnerDirty) builder.setPreferredPartner(mPreferredPartner);
		if (mFreeChargeDirty) builder.setFreeCharge(mFreeCharge);
		if (mPaymentMethodsDirty) builder.setPaymentMethods(mPaymentMethods);
		if (mAuthenticationMethodsDirty) builder.setAuthenticationMethods(mAuthenticationMethods);
		if (mGreenEnergyDirty) builder.setGreenEnergy(mGreenEnergy);
		if (mFavoriteDirty) builder.setFavorite(mFavorite);
		if (mServiceTypeDirty) builder.setServiceType(mServiceType);
		if (mDistance2carDirty) builder.setDistance2car(mDistance2car);
		if (mDistance2currentDirty) builder.setDistance2current(mDistance2current);
		if (mReachabilityDirty) builder.setReachability(mReachability);
		if (mUpdatedDynamicDirty) builder.setUpdatedDynamic(mUpdatedDynamic);
		if (mUpdatedStaticDirty) builder.setUpdatedStatic(mUpdatedStatic);
		if (mOpen24hDirty) builder.setOpen24h(mOpen24h);
		if (mIsChademoDirty) builder.setIsChademo(mIsChademo);

		// When no flag is raised, the builder comes back with no values.
		return builder;
	}

	@Override
	public void makeDirty(boolean isDirty) {
		// makeDirty(true) marks all 24 columns so the next write sends every value;
		// makeDirty(false) forgets pending edits but keeps the values themselves.
		mTypeDirty = isDirty;
		mCharginstationIdDirty = isDirty;
		mNameDirty = isDirty;
		mLatDirty = isDirty;
		mLonDirty = isDirty;
		mAvailabilityDirty = isDirty;
		mAccessDirty = isDirty;
		mOpeningHoursDirty = isDirty;
		mLocationDirty = isDirty;
		mOperatorDirty = isDirty;
		mPreferredPartnerDirty = isDirty;
		mFreeChargeDirty = isDirty;
		mPaymentMethodsDirty = isDirty;
		mAuthenticationMethodsDirty = isDirty;
		mGreenEnergyDirty = isDirty;
		mFavoriteDirty = isDirty;
		mServiceTypeDirty = isDirty;
		mDistance2carDirty = isDirty;
		mDistance2currentDirty = isDirty;
		mReachabilityDirty = isDirty;
		mUpdatedDynamicDirty = isDirty;
		mUpdatedStaticDirty = isDirty;
		mOpen24hDirty = isDirty;
		mIsChademoDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Index i must match PROJECTION[i]; a cursor from any other projection puts values into
		// the wrong fields. Each setter call here also raises its flag, which is why fromCursor
		// clears them afterwards.
		setId(cursor.getLong(0));
		setType(cursor.getString(1));
		setCharginstationId(cursor.getLong(2));
		setName(cursor.getString(3));
		setLat(cursor.getDouble(4));
		setLon(cursor.getDouble(5));
		setAvailability(cursor.getString(6));
		setAccess(cursor.getString(7));
		setOpeningHours(cursor.getString(8));
		setLocation(cursor.getString(9));
		setOperator(cursor.getString(10));
		// Worked case: column 11 holding 1 gives getInt(11) = 1, and 1 > 0 sets preferredPartner
		// to true; a stored 0 gives false.
		setPreferredPartner(cursor.getInt(11) > 0);
		setFreeCharge(cursor.getInt(12) > 0);
		setPaymentMethods(cursor.getString(13));
		setAuthenticationMethods(cursor.getString(14));
		setGreenEnergy(cursor.getInt(15) > 0);
		setFavorite(cursor.getInt(16) > 0);
		setServiceType(cursor.getString(17));
		setDistance2car(cursor.getLong(18));
		setDistance2current(cursor.getLong(19));
		setReachability(cursor.getString(20));
		setUpdatedDynamic(cursor.getLong(21));
		setUpdatedStatic(cursor.getLong(22));
		setOpen24h(cursor.getInt(23) > 0);
		setIsChademo(cursor.getLong(24));
	}

	/**
	 * Reads only the cursor's current row, so the caller must position the cursor first.
	 * makeDirty(false) must follow setPropertiesFromCursor, or every column would count as edited
	 * and be written back.
	 */
	public static ChargingSmallRecord fromCursor(Cursor cursor) {
		ChargingSmallRecord entity = new ChargingSmallRecord();
		entity.setPropertiesFromCursor(cursor);
		entity.makeDirty(false);
		return entity;
	}
}
