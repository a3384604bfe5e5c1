package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Collects column values for one vehicleStatus write. Each setter stores its value under the exact
 * column name and returns this, so calls can be chained.
 */
public class CDCommContract$VehicleStatus$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	/* package */ CDCommContract$VehicleStatus$Builder() {
		// Binds the builder to CONTENT_URI, so the collected values always target the
		// vehicleStatus table.
		super(Mechanoid.getApplicationContext(), CDCommContract$VehicleStatus.CONTENT_URI);
	}
	
	public CDCommContract$VehicleStatus$Builder setVin(java.lang.String value) {
		// Setting the same column twice keeps only the last value. Each key string must equal the
		// column name in the schema.
		mValues.put("vin", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setDoorDriverFront(java.lang.String value) {
		mValues.put("doorDriverFront", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setDoorDriverRear(java.lang.String value) {
		mValues.put("doorDriverRear", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setDoorPassengerFront(java.lang.String value) {
		mValues.put("doorPassengerFront", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setDoorPassengerRear(java.lang.String value) {
		mValues.put("doorPassengerRear", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setHood(java.lang.String value) {
		mValues.put("hood", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setTrunk(java.lang.String value) {
		mValues.put("trunk", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setWindowDriverFront(java.lang.String value) {
		mValues.put("windowDriverFront", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setWindowDriverRear(java.lang.String value) {
		mValues.put("windowDriverRear", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setWindowPassengerFront(java.lang.String value) {
		mValues.put("windowPassengerFront", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setWindowPassengerRear(java.lang.String value) {
		mValues.put("windowPassengerRear", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setSunroof(java.lang.String value) {
		mValues.put("sunroof", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setDoorLockState(java.lang.String value) {
		mValues.put("doorLockState", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setParkingLight(java.lang.String value) {
		mValues.put("parkingLight", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setPositionLight(java.lang.String value) {
		mValues.put("positionLight", value);
		return this;
	}
	
	/**
	 * Mileage and the fuel and range columns below take whole numbers. The caller must round any
	 * fractional value before passing it.
	 */
	public CDCommContract$VehicleStatus$Builder setMileage(long value) {
		mValues.put("mileage", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setRemainingFuel(long value) {
		mValues.put("remainingFuel", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setMaxFuel(long value) {
		mValues.put("maxFuel", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setRemainingRangeFuel(long value) {
		mValues.put("remainingRangeFuel", value);
		return this;
	}
	
	/**
	 * The Mls columns are separate from their counterparts above. Setting one never updates the
	 * other.
	 */
	public CDCommContract$VehicleStatus$Builder setRemainingRangeFuelMls(long value) {
		mValues.put("remainingRangeFuelMls", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setMaxRangeFuel(long value) {
		mValues.put("maxRangeFuel", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setMaxRangeFuelMls(long value) {
		mValues.put("maxRangeFuelMls", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setRemainingRangeElectric(long value) {
		mValues.put("remainingRangeElectric", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setRemainingRangeElectricMls(long value) {
		mValues.put("remainingRangeElectricMls", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setMaxRangeElectric(long value) {
		mValues.put("maxRangeElectric", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setMaxRangeElectricMls(long value) {
		mValues.put("maxRangeElectricMls", value);
		return this;
	}
	
	/**
	 * connectionStatus and chargingStatus are plain strings. No set of allowed values is enforced
	 * here.
	 */
	public CDCommContract$VehicleStatus$Builder setConnectionStatus(java.lang.String value) {
		mValues.put("connectionStatus", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setChargingStatus(java.lang.String value) {
		mValues.put("chargingStatus", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setChargingTimeRemaining(long value) {
		mValues.put("chargingTimeRemaining", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setChargingLevelHv(long value) {
		mValues.put("chargingLevelHv", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setLastChargingEndReason(java.lang.String value) {
		mValues.put("lastChargingEndReason", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setLastChargingEndResult(java.lang.String value) {
		mValues.put("lastChargingEndResult", value);
		return this;
	}
	
	/**
	 * updateTime is a plain long. This builder applies no unit or range check to it.
	 */
	public CDCommContract$VehicleStatus$Builder setUpdateTime(long value) {
		mValues.put("updateTime", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setUpdateReason(java.lang.String value) {
		mValues.put("updateReason", value);
		return this;
	}
	
	/**
	 * Temperatures are whole numbers. Negative values pass through unchanged.
	 */
	public CDCommContract$VehicleStatus$Builder setBatteryTemperature(long value) {
		mValues.put("batteryTemperature", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setInsideTemperature(long value) {
		mValues.put("insideTemperature", value);
		return this;
	}
	
	public CDCommContract$VehicleStatus$Builder setOutsideTemperature(long value) {
		mValues.put("outsideTemperature", value);
		return this;
	}
	
		public CDCommContract$VehicleStatus$Builder setRearWindow(java.lang.String value) {
		mValues.put("rearWindow", value);
		return this;
	}
	
		public CDCommContract$VehicleStatus$Builder setConvertibleRoofState(java.lang.String value) {
		mValues.put("convertibleRoofState", value);
		return this;
	}
	
		/**
		 * Stored as a long. The builder places no limit on its value.
		 */
		public CDCommContract$VehicleStatus$Builder setChangedRESTStatus(long value) {
		mValues.put("changedRESTStatus", value);
		return this;
	}
	}
