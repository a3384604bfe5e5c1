package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;

/**
 * Chained setter for vehicle rows; the column names are string literals and must match the vehicle
 * table schema.
 */
public class CDCommContract$Vehicle$Builder extends AbstractValuesBuilder {	
	CDCommContract$Vehicle$Builder() {
		// Inserts and updates go through the vehicle CONTENT_URI, not through the VehicleExt view.
		super(Mechanoid.getApplicationContext(), CDCommContract$Vehicle.CONTENT_URI);
	}
		
    /**
     * vin is put as given; this code does no format or length check.
     */
    public CDCommContract$Vehicle$Builder setVin(String value){
        mValues.put("vin", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setModel(String value){
        mValues.put("model", value);
		return this;
	}
    /**
     * The key here is "bodytype"; the VehicleExt builder uses "bodytypet", so the two must not be
     * mixed.
     */
    public CDCommContract$Vehicle$Builder setBodytype(String value){
        mValues.put("bodytype", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setDriveTrain(String value){
        mValues.put("driveTrain", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setColor(String value){
        mValues.put("color", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setColorCode(String value){
        mValues.put("colorCode", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setBrand(String value){
        mValues.put("brand", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setLicensePlate(String value){
        mValues.put("licensePlate", value);
		return this;
	}
    /**
     * yearOfConstruction is a long, with no range check here.
     */
    public CDCommContract$Vehicle$Builder setYearOfConstruction(long value){
        mValues.put("yearOfConstruction", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setStatisticsCommunityEnabled(boolean value){
        mValues.put("statisticsCommunityEnabled", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setStatisticsAvailable(boolean value){
        mValues.put("statisticsAvailable", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setDcPossible(boolean value){
        mValues.put("dcPossible", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setHub(String value){
        mValues.put("hub", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setHasAlarmSystem(boolean value){
        mValues.put("hasAlarmSystem", value);
		return this;
	}
    /**
     * The feature fields from vehicleFinder through onlineSearchMode are all stored as strings,
     * not booleans.
     */
    public CDCommContract$Vehicle$Builder setVehicleFinder(String value){
        mValues.put("vehicleFinder", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setHornBlow(String value){
        mValues.put("hornBlow", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setLightFlash(String value){
        mValues.put("lightFlash", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setDoorLock(String value){
        mValues.put("doorLock", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setDoorUnlock(String value){
        mValues.put("doorUnlock", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setClimateControl(String value){
        mValues.put("climateControl", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setClimateNow(String value){
        mValues.put("climateNow", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setChargingControl(String value){
        mValues.put("chargingControl", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setChargeNow(String value){
        mValues.put("chargeNow", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setSendPoi(String value){
        mValues.put("sendPoi", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setRangeMap(String value){
        mValues.put("rangeMap", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setLastDestinations(String value){
        mValues.put("lastDestinations", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setIntermodalRouting(String value){
        mValues.put("intermodalRouting", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setClimateFunction(String value){
        mValues.put("climateFunction", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setOnlineSearchMode(String value){
        mValues.put("onlineSearchMode", value);
		return this;
	}
    /**
     * selected is a plain boolean column; nothing here clears it on other vehicles.
     */
    public CDCommContract$Vehicle$Builder setSelected(boolean value){
        mValues.put("selected", value);
		return this;
	}
    public CDCommContract$Vehicle$Builder setChangedRESTVehicle(long value){
        mValues.put("changedRESTVehicle", value);
		return this;
	}
    /**
     * dealerPoiId exists only on this builder; VehicleExt has isConventional instead.
     */
    public CDCommContract$Vehicle$Builder setDealerPoiId(long value){
        mValues.put("dealerPoiId", value);
		return this;
	}	
}
