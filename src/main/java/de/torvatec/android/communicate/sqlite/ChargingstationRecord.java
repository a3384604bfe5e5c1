/*
 * Holds one row of the Chargingstation table as typed fields with a dirty flag per column, loads a
 * row by id and carries a record through a Parcel. get builds the row URI, queries it with
 * PROJECTION and maps the first row through fromCursor, which fills fields by position and then
 * clears all flags. Setters store a value and raise its flag, and createBuilder copies only
 * flagged values into a Chargingstation builder for writing. writeToParcel and the Parcel
 * constructor keep values and flags in one fixed order, so a record passed between components
 * keeps its pending edits; fromBundle reads such a record back out of a Bundle.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Row of the Chargingstation table, read and written through its content URI. Setters mark their
 * column dirty; only dirty columns go into the builder for a write.
 */
public class ChargingstationRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

	/**
	 * One factory shared by every caller; it builds records with fromCursor and names PROJECTION
	 * as the columns to query.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<ChargingstationRecord> sFactory = new ChargingstationRecordFactory();

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<ChargingstationRecord> getFactory() {
		return sFactory;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild records from a Parcel, which is how
	 * getParcelable in fromBundle recreates them.
	 */
	public static final Parcelable.Creator<ChargingstationRecord> CREATOR = new ChargingstationRecordCreator();

	/** Order matters: setPropertiesFromCursor reads columns by position; "_id" stays at 0. */
	public static String[] PROJECTION = new String[] {
		"_id",
		"charginstationId",
		"name",
		"street",
		"streetNumber",
		"city",
		"postalCode",
		"county",
		"country",
		"phone",
		"email",
		"website",
		"lat",
		"lon",
		"availability",
		"operator",
		"provider",
		"openingHours",
		"totalConnectors",
		"availableConnectors",
		"access",
		"additionalInfo",
		"preferredPartner",
		"preferredPartnerUrl",
		"location",
		"freeCharge",
		"open24h",
		"paymentMethods",
		"authenticationMethods",
		"greenEnergy",
		"serviceType",
		"posX",
		"posY",
		"pendingRequest",
		"favorite",
		"slice",
		"level",
		"distance2car",
		"distance2current",
		"reachability",
		"updatedStatic",
		"updatedDynamic",
		"favoriteDate"
	};

	private long mCharginstationId;

	/**
	 * Raised by setCharginstationId, including the call from setPropertiesFromCursor, cleared by
	 * makeDirty(false) and restored from b[0] when unparceled. Every other Dirty flag in this
	 * class follows the same pattern for its own field.
	 */
	private boolean mCharginstationIdDirty;

	/**
	 * The column is spelled charginstationId in PROJECTION and the builder; it sits at cursor
	 * index 1, is the second value in the parcel after the id, and its flag is b[0].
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

	/**
	 * Street, street number, city, postal code, county and country are separate string columns at
	 * cursor indexes 3 to 8; none of them is combined or derived from another here.
	 */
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

	private String mPhone;

	private boolean mPhoneDirty;

	public void setPhone(String value) {
		mPhone = value;
		mPhoneDirty = true;
	}

	public String getPhone() {
		return mPhone;
	}

	private String mEmail;

	private boolean mEmailDirty;

	public void setEmail(String value) {
		mEmail = value;
		mEmailDirty = true;
	}

	public String getEmail() {
		return mEmail;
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

	/**
	 * lat and lon are doubles read with getDouble at indexes 12 and 13; posX and posY at 31 and 32
	 * are separate columns with their own flags.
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

	private String mAvailability;

	private boolean mAvailabilityDirty;

	public void setAvailability(String value) {
		mAvailability = value;
		mAvailabilityDirty = true;
	}

	public String getAvailability() {
		return mAvailability;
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

	private String mProvider;

	private boolean mProviderDirty;

	public void setProvider(String value) {
		mProvider = value;
		mProviderDirty = true;
	}

	public String getProvider() {
		return mProvider;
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

	private long mTotalConnectors;

	private boolean mTotalConnectorsDirty;

	public void setTotalConnectors(long value) {
		mTotalConnectors = value;
		mTotalConnectorsDirty = true;
	}

	public long getTotalConnectors() {
		return mTotalConnectors;
	}

	private long mAvailableConnectors;

	private boolean mAvailableConnectorsDirty;

	public void setAvailableConnectors(long value) {
		mAvailableConnectors = value;
		mAvailableConnectorsDirty = true;
	}

	public long getAvailableConnectors() {
		return mAvailableConnectors;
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

	private String mAdditionalInfo;

	private boolean mAdditionalInfoDirty;

	public void setAdditionalInfo(String value) {
		mAdditionalInfo = value;
		mAdditionalInfoDirty = true;
	}

	public String getAdditionalInfo() {
		return mAdditionalInfo;
	}

	/**
	 * Boolean columns are integers in both the database and the parcel; a stored value above 0
	 * reads as true, so 1 and 2 both give true and 0 gives false.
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

	private String mPreferredPartnerUrl;

	private boolean mPreferredPartnerUrlDirty;

	public void setPreferredPartnerUrl(String value) {
		mPreferredPartnerUrl = value;
		mPreferredPartnerUrlDirty = true;
	}

	public String getPreferredPartnerUrl() {
		return mPreferredPartnerUrl;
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

	private boolean mFreeCharge;

	private boolean mFreeChargeDirty;

	public void setFreeCharge(boolean value) {
		mFreeCharge = value;
		mFreeChargeDirty = true;
	}

	public boolean getFreeCharge() {
		return mFreeCharge;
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

	private String mServiceType;

	private boolean mServiceTypeDirty;

	public void setServiceType(String value) {
		mServiceType = value;
		mServiceTypeDirty = true;
	}

	public String getServiceType() {
		return mServiceType;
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
	 * pendingRequest travels through the parcel as the int 1 or 0 and comes from the cursor as any
	 * int, with above 0 meaning true.
	 */
	private boolean mPendingRequest;

	private boolean mPendingRequestDirty;

	public void setPendingRequest(boolean value) {
		mPendingRequest = value;
		mPendingRequestDirty = true;
	}

	public boolean getPendingRequest() {
		return mPendingRequest;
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

	/**
	 * Here updatedStatic comes before updatedDynamic in PROJECTION, the cursor reads and the
	 * parcel, the reverse of their order in ChargingSmallRecord, so code moved between the two
	 * classes must follow each class's own order.
	 */
	private long mUpdatedStatic;

	private boolean mUpdatedStaticDirty;

	public void setUpdatedStatic(long value) {
		mUpdatedStatic = value;
		mUpdatedStaticDirty = true;
	}

	public long getUpdatedStatic() {
		return mUpdatedStatic;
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

	/**
	 * The last column: cursor index 42, the last value written to the parcel and flag b[41]; a
	 * column added after it must extend PROJECTION, the cursor reads, both parcel methods, the
	 * flag array length and makeDirty together.
	 */
	private long mFavoriteDate;

	private boolean mFavoriteDateDirty;

	public void setFavoriteDate(long value) {
		mFavoriteDate = value;
		mFavoriteDateDirty = true;
	}

	public long getFavoriteDate() {
		return mFavoriteDate;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Example: get(7) queries CONTENT_URI with "7" appended as a path segment, the row URI for _id
	 * 7. It returns null when that query yields no row; otherwise the first row becomes a record
	 * with every flag cleared.
	 */
	public static ChargingstationRecord get(long id) {
		ContentResolver resolver = Mechanoid.getContentResolver();

		// Declared outside the try so the finally block can reach it.
		Cursor cursor = null;

		try {
			// Passing PROJECTION here is what makes the positional reads in fromCursor line up
			// with the columns.
			cursor = resolver.query(
				CDCommContract.Chargingstation.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(),
				PROJECTION, null, null, null);

			// moveToFirst also places the cursor on the row that fromCursor reads.
			if (!cursor.moveToFirst()) {
				return null;
			}

			return fromCursor(cursor);

		} finally {
			// Runs on the null return, the normal return, and when mapping throws.
			com.robotoworks.mechanoid.util.Closeables.closeSilently(cursor);
		}
	}

	/**
	 * Binds the record to the Chargingstation content URI; every flag starts false, so a new
	 * record writes nothing until a setter runs.
	 */
	public ChargingstationRecord() {
		super(CDCommContract.Chargingstation.CONTENT_URI);
	}

	/** Reads the fields in the order writeToParcel writes them, then the dirty flags. */
	ChargingstationRecord(Parcel in) {
		// Uses the same content URI as the public constructor, so a record rebuilt from a parcel
		// writes to the same table.
		super(CDCommContract.Chargingstation.CONTENT_URI);
		// The id comes first because writeToParcel writes getId() first; it has no dirty flag and
		// stays outside the 42-entry array.
		setId(in.readLong());
		mCharginstationId = in.readLong();
		mName = in.readString();
		mStreet = in.readString();
		mStreetNumber = in.readString();
		mCity = in.readString();
		mPostalCode = in.readString();
		mCounty = in.readString();
		mCountry = in.readString();
		mPhone = in.readString();
		mEmail = in.readString();
		mWebsite = in.readString();
		mLat = in.readDouble();
		mLon = in.readDouble();
		mAvailability = in.readString();
		mOperator = in.readString();
		mProvider = in.readString();
		mOpeningHours = in.readString();
		mTotalConnectors = in.readLong();
		mAvailableConnectors = in.readLong();
		mAccess = in.readString();
		mAdditionalInfo = in.readString();
		// Booleans arrive as the ints 1 or 0 written by writeToParcel, and > 0 turns 1 back into
		// true.
		mPreferredPartner = in.readInt() > 0;
		mPreferredPartnerUrl = in.readString();
		mLocation = in.readString();
		mFreeCharge = in.readInt() > 0;
		mOpen24h = in.readInt() > 0;
		mPaymentMethods = in.readString();
		mAuthenticationMethods = in.readString();
		mGreenEnergy = in.readInt() > 0;
		mServiceType = in.readString();
		mPosX = in.readDouble();
		mPosY = in.readDouble();
		mPendingRequest = in.readInt() > 0;
		mFavorite = in.readInt() > 0;
		mSlice = in.readLong();
		mLevel = in.readLong();
		mDistance2car = in.readLong();
		mDistance2current = in.readLong();
		mReachability = in.readString();
		mUpdatedStatic = in.readLong();
		mUpdatedDynamic = in.readLong();
		mFavoriteDate = in.readLong();

		// The length must be 42, the number of flags writeToParcel writes; readBooleanArray throws
		// when the stored length differs from the array's.
		boolean[] b = new boolean[42];
		in.readBooleanArray(b);

		// b[i] is the flag of the i-th field after the id, in the same order as the values read
		// above and the array in writeToParcel, so pending edits survive the trip.
		mCharginstationIdDirty = b[0];
		mNameDirty = b[1];
		mStreetDirty = b[2];
		mStreetNumberDirty = b[3];
		mCityDirty = b[4];
		mPostalCodeDirty = b[5];
		mCountyDirty = b[6];
		mCountryDirty = b[7];
		mPhoneDirty = b[8];
		mEmailDirty = b[9];
		mWebsiteDirty = b[10];
		mLatDirty = b[11];
		mLonDirty = b[12];
		mAvailabilityDirty = b[13];
		mOperatorDirty = b[14];
		mProviderDirty = b[15];
		mOpeningHoursDirty = b[16];
		mTotalConnectorsDirty = b[17];
		mAvailableConnectorsDirty = b[18];
		mAccessDirty = b[19];
		mAdditionalInfoDirty = b[20];
		mPreferredPartnerDirty = b[21];
		mPreferredPartnerUrlDirty = b[22];
		mLocationDirty = b[23];
		mFreeChargeDirty = b[24];
		mOpen24hDirty = b[25];
		mPaymentMethodsDirty = b[26];
		mAuthenticationMethodsDirty = b[27];
		mGreenEnergyDirty = b[28];
		mServiceTypeDirty = b[29];
		mPosXDirty = b[30];
		mPosYDirty = b[31];
		mPendingRequestDirty = b[32];
		mFavoriteDirty = b[33];
		mSliceDirty = b[34];
		mLevelDirty = b[35];
		mDistance2carDirty = b[36];
		mDistance2currentDirty = b[37];
		mReachabilityDirty = b[38];
		mUpdatedStaticDirty = b[39];
		mUpdatedDynamicDirty = b[40];
		mFavoriteDateDirty = b[41];
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes is the contract with the Parcel constructor; inserting,
		// removing or moving one write shifts every later read.
		dest.writeLong(getId());
		dest.writeLong(mCharginstationId);
		dest.writeString(mName);
		dest.writeString(mStreet);
		dest.writeString(mStreetNumber);
		dest.writeString(mCity);
		dest.writeString(mPostalCode);
		dest.writeString(mCounty);
		dest.writeString(mCountry);
		dest.writeString(mPhone);
		dest.writeString(mEmail);
		dest.writeString(mWebsite);
		dest.writeDouble(mLat);
		dest.writeDouble(mLon);
		dest.writeString(mAvailability);
		dest.writeString(mOperator);
		dest.writeString(mProvider);
		dest.writeString(mOpeningHours);
		dest.writeLong(mTotalConnectors);
		dest.writeLong(mAvailableConnectors);
		dest.writeString(mAccess);
		dest.writeString(mAdditionalInfo);
		// Example: mPreferredPartner true writes 1, which the constructor reads back as 1 > 0,
		// true; false writes 0.
		dest.writeInt(mPreferredPartner ? 1 : 0);
		dest.writeString(mPreferredPartnerUrl);
		dest.writeString(mLocation);
		dest.writeInt(mFreeCharge ? 1 : 0);
		dest.writeInt(mOpen24h ? 1 : 0);
		dest.writeString(mPaymentMethods);
		dest.writeString(mAuthenticationMethods);
		dest.writeInt(mGreenEnergy ? 1 : 0);
		dest.writeString(mServiceType);
		dest.writeDouble(mPosX);
		dest.writeDouble(mPosY);
		dest.writeInt(mPendingRequest ? 1 : 0);
		dest.writeInt(mFavorite ? 1 : 0);
		dest.writeLong(mSlice);
		dest.writeLong(mLevel);
		dest.writeLong(mDistance2car);
		dest.writeLong(mDistance2current);
		dest.writeString(mReachability);
		dest.writeLong(mUpdatedStatic);
		dest.writeLong(mUpdatedDynamic);
		dest.writeLong(mFavoriteDate);

		// The flags are written as they stand, so a record changed by setters and then parceled
		// still has those columns dirty when rebuilt.
		dest.writeBooleanArray(new boolean[] {
			mCharginstationIdDirty,
			mNameDirty,
			mStreetDirty,
			mStreetNumberDirty,
			mCityDirty,
			mPostalCodeDirty,
			mCountyDirty,
			mCountryDirty,
			mPhoneDirty,
			mEmailDirty,
			mWebsiteDirty,
			mLatDirty,
			mLonDirty,
			mAvailabilityDirty,
			mOperatorDirty,
			mProviderDirty,
			mOpeningHoursDirty,
			mTotalConnectorsDirty,
			mAvailableConnectorsDirty,
			mAccessDirty,
			mAdditionalInfoDirty,
			mPreferredPartnerDirty,
			mPreferredPartnerUrlDirty,
			mLocationDirty,
			mFreeChargeDirty,
			mOpen24hDirty,
			mPaymentMethodsDirty,
			mAuthenticationMethodsDirty,
			mGreenEnergyDirty,
			mServiceTypeDirty,
			mPosXDirty,
			mPosYDirty,
			mPendingRequestDirty,
			mFavoriteDirty,
			mSliceDirty,
			mLevelDirty,
			mDistance2carDirty,
			mDistance2currentDirty,
			mReachabilityDirty,
			mUpdatedStaticDirty,
			mUpdatedDynamicDirty,
			mFavoriteDateDirty
		});
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		// Example: fromCursor, then setFavorite(true) and setFavoriteDate(t), leaves only those
		// two flags raised, so the builder carries favorite and favoriteDate and no other column.
		// The id never goes into the builder.
		CDCommContract.Chargingstation.Builder builder = CDCommContract.Chargingstation.newBuilder();

		// Each line checks one flag; a value whose flag is false stays out even if it differs from
		// the stored row.
		if (mCharginstationIdDirty) builder.setCharginstationId(mCharginstationId);
		if (mNameDirty) builder.setName(mName);
		if (mStreetDirty) builder.setStreet(mStreet);
		if (mStreetNumberDirty) builder.setStreetNumber(mStreetNumber);
		if (mCityDirty) builder.setCity(mCity);
		if (mPostalCodeDirty) builder.setPostalCode(mPostalCode);
		if (mCountyDirty) builder.setCounty(mCounty);
		if (mCountryDirty) builder.setCountry(mCountry);
		if (mPhoneDirty) builder.setPhone(mPhone);
		if (mEmailDirty) builder.setEmail(mEmail);
		if (mWebsiteDirty) builder.setWebsite(mWebsite);
		if (mLatDirty) builder.setLat(mLat);
		if (mLonDirty) builder.setLon(mLon);
		if (mAvailabilityDirty) builder.setAvailability(mAvailability);
		if (mOperatorDirty) builder.setOperator(mOperator);
		if (mProviderDirty) builder.setProvider(mProvider);
		if (mOpeningHoursDirty) builder.setOpeningHours(mOpeningHours);
		if (mTotalConnectorsDirty) builder.setTotalConnectors(mTotalConnectors);
		if (mAvailableConnectorsDirty) builder.setAvailableConnectors(mAvailableConnectors);
		if (mAccessDirty) builder.setAccess(mAccess);
		if (mAdditionalInfoDirty) builder.setAdditionalInfo(mAdditionalInfo);
		if (mPreferredPartnerDirty) builder.setPreferredPartner(mPreferredPartner);
		if (mPreferredPartnerUrlDirty) builder.setPreferredPartnerUrl(mPreferredPartnerUrl);
		if (mLocationDirty) builder.setLocation(mLocation);
		if (mFreeChargeDirty) builder.setFreeCharge(mFreeCharge);
		if (mOpen24hDirty) builder.setOpen24h(mOpen24h);
		if (mPaymentMethodsDirty) builder.setPaymentMethods(mPaymentMethods);
		if (mAuthenticationMethodsDirty) builder.setAuthenticationMethods(mAuthenticationMethods);
		if (mGreenEnergyDirty) builder.setGreenEnergy(mGreenEnergy);
		if (mServiceTypeDirty) builder.setServiceType(mServiceType);
		if (mPosXDirty) builder.setPosX(mPosX);
		if (mPosYDirty) builder.setPosY(mPosY);
		if (mPendingRequestDirty) builder.setPendingRequest(mPendingRequest);
		if (mFavoriteDirty) builder.setFavorite(mFavorite);
		if (mSliceDirty) builder.setSlice(mSlice);
		if (mLevelDirty) builder.setLevel(mLevel);
		if (mDistance2carDirty) builder.setDistance2car(mDistance2car);
		if (mDistance2currentDirty) builder.setDistance2current(mDistance2current);
		if (mReachabilityDirty) builder.setReachability(mReachability);
		if (mUpdatedStaticDirty) builder.setUpdatedStatic(mUpdatedStatic);
		if (mUpdatedDynamicDirty) builder.setUpdatedDynamic(mUpdatedDynamic);
		if (mFavoriteDateDirty) builder.setFavoriteDate(mFavoriteDate);

		// When no flag is raised, the builder comes back with no values.
		return builder;
	}

	@Override
	public void makeDirty(boolean isDirty) {
		// makeDirty(true) marks all 42 columns so the next write sends every value;
		// makeDirty(false) drops pending edits but keeps the values.
		mCharginstationIdDirty = isDirty;
		mNameDirty = isDirty;
		mStreetDirty = isDirty;
		mStreetNumberDirty = isDirty;
		mCityDirty = isDirty;
		mPostalCodeDirty = isDirty;
		mCountyDirty = isDirty;
		mCountryDirty = isDirty;
		mPhoneDirty = isDirty;
		mEmailDirty = isDirty;
		mWebsiteDirty = isDirty;
		mLatDirty = isDirty;
		mLonDirty = isDirty;
		mAvailabilityDirty = isDirty;
		mOperatorDirty = isDirty;
		mProviderDirty = isDirty;
		mOpeningHoursDirty = isDirty;
		mTotalConnectorsDirty = isDirty;
		mAvailableConnectorsDirty = isDirty;
		mAccessDirty = isDirty;
		mAdditionalInfoDirty = isDirty;
		mPreferredPartnerDirty = isDirty;
		mPreferredPartnerUrlDirty = isDirty;
		mLocationDirty = isDirty;
		mFreeChargeDirty = isDirty;
		mOpen24hDirty = isDirty;
		mPaymentMethodsDirty = isDirty;
		mAuthenticationMethodsDirty = isDirty;
		mGreenEnergyDirty = isDirty;
		mServiceTypeDirty = isDirty;
		mPosXDirty = isDirty;
		mPosYDirty = isDirty;
		mPendingRequestDirty = isDirty;
		mFavoriteDirty = isDirty;
		mSliceDirty = isDirty;
		mLevelDirty = isDirty;
		mDistance2carDirty = isDirty;
		mDistance2currentDirty = isDirty;
		mReachabilityDirty = isDirty;
		mUpdatedStaticDirty = isDirty;
		mUpdatedDynamicDirty = isDirty;
		mFavoriteDateDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Each index matches PROJECTION at the same position, 0 through 42; a cursor from another
		// projection fills the wrong fields. The setters also raise every flag, which fromCursor
		// clears afterwards.
		setId(cursor.getLong(0));
		setCharginstationId(cursor.getLong(1));
		setName(cursor.getString(2));
		setStreet(cursor.getString(3));
		setStreetNumber(cursor.getString(4));
		setCity(cursor.getString(5));
		setPostalCode(cursor.getString(6));
		setCounty(cursor.getString(7));
		setCountry(cursor.getString(8));
		setPhone(cursor.getString(9));
		setEmail(cursor.getString(10));
		setWebsite(cursor.getString(11));
		setLat(cursor.getDouble(12));
		setLon(cursor.getDouble(13));
		setAvailability(cursor.getString(14));
		setOperator(cursor.getString(15));
		setProvider(cursor.getString(16));
		setOpeningHours(cursor.getString(17));
		setTotalConnectors(cursor.getLong(18));
		setAvailableConnectors(cursor.getLong(19));
		setAccess(cursor.getString(20));
		setAdditionalInfo(cursor.getString(21));
		// Example: column 22 holding 1 gives getInt(22) = 1 > 0, so preferredPartner becomes true;
		// 0 gives false.
		setPreferredPartner(cursor.getInt(22) > 0);
		setPreferredPartnerUrl(cursor.getString(23));
		setLocation(cursor.getString(24));
		setFreeCharge(cursor.getInt(25) > 0);
		setOpen24h(cursor.getInt(26) > 0);
		setPaymentMethods(cursor.getString(27));
		setAuthenticationMethods(cursor.getString(28));
		setGreenEnergy(cursor.getInt(29) > 0);
		setServiceType(cursor.getString(30));
		setPosX(cursor.getDouble(31));
		setPosY(cursor.getDouble(32));
		setPendingRequest(cursor.getInt(33) > 0);
		setFavorite(cursor.getInt(34) > 0);
		setSlice(cursor.getLong(35));
		setLevel(cursor.getLong(36));
		setDistance2car(cursor.getLong(37));
		setDistance2current(cursor.getLong(38));
		setReachability(cursor.getString(39));
		setUpdatedStatic(cursor.getLong(40));
		setUpdatedDynamic(cursor.getLong(41));
		setFavoriteDate(cursor.getLong(42));
	}

	/**
	 * Reads only the current row, so the cursor must already be positioned, as get does with
	 * moveToFirst; makeDirty(false) must come after the setters.
	 */
	public static ChargingstationRecord fromCursor(Cursor cursor) {
		ChargingstationRecord entity = new ChargingstationRecord();
		entity.setPropertiesFromCursor(cursor);
		entity.makeDirty(false);
		return entity;
	}

	public static ChargingstationRecord fromBundle(Bundle bundle, String key) {
		// getParcelable needs this class's loader to find CREATOR when rebuilding the record; it
		// returns null when key has no value in the bundle.
		bundle.setClassLoader(ChargingstationRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}
}
