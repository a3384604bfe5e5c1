package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Builds insert or update operations.
 */
public class CDCommContract$CbsData$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	
	/**
	 * Package-private; create through CDCommContract$CbsData.newBuilder(). Operations target the
	 * cbsData URI.
	 */
	CDCommContract$CbsData$Builder() {
		super(Mechanoid.getApplicationContext(), CDCommContract$CbsData.CONTENT_URI);
	}

	/**
	 * Convenience method for specifying the vin value
	 * @return this builder
	 */
	public CDCommContract$CbsData$Builder setVin(String vin) {
		// Each setter overwrites any earlier value for the same column; unset columns are omitted
		// from the values.
		mValues.put("vin", vin);
		return this;
	}
	
	/**
	 * Convenience method for specifying the cbsType value
	 * @return this builder
	 */
	public CDCommContract$CbsData$Builder setCbsType(String cbsType) {
		mValues.put("cbsType", cbsType);
		return this;
	}
	
	/**
	 * Convenience method for specifying the cbsState value
	 * @return this builder
	 */
	public CDCommContract$CbsData$Builder setCbsState(String cbsState) {
		mValues.put("cbsState", cbsState);
		return this;
	}
	
	/**
	 * Convenience method for specifying the cbsRemainingMileage value
	 * @return this builder
	 */
	public CDCommContract$CbsData$Builder setCbsRemainingMileage(long cbsRemainingMileage) {
		// Mileage is a long; cbsDueDate is kept as a String, so any date format is the caller's
		// choice.
		mValues.put("cbsRemainingMileage", cbsRemainingMileage);
		return this;
	}
	
	/**
	 * Convenience method for specifying the cbsDueDate value
	 * @return this builder
	 */
	public CDCommContract$CbsData$Builder setCbsDueDate(String cbsDueDate) {
		mValues.put("cbsDueDate", cbsDueDate);
		return this;
	}
	
	/**
	 * Convenience method for specifying the cbsDescription value
	 * @return this builder
	 */
	public CDCommContract$CbsData$Builder setCbsDescription(String cbsDescription) {
		mValues.put("cbsDescription", cbsDescription);
		return this;
	}
	
}
