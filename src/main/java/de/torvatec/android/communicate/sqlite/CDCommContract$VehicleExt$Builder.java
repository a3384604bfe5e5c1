package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;

/**
 * Chained setter for VehicleExt values; it targets CDCommContract$VehicleExt.CONTENT_URI, the same
 * URI listed in the vehicle VIEW_URIS.
 */
public class CDCommContract$VehicleExt$Builder extends AbstractValuesBuilder {	
	CDCommContract$VehicleExt$Builder() {
		// Whether writes to this URI succeed depends on the provider, since it is registered as a
		// view of vehicle.
		super(Mechanoid.getApplicationContext(), CDCommContract$VehicleExt.CONTENT_URI);
	}
		
    public CDCommContract$VehicleExt$Builder setVin(String value){
        mValues.put("vin", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setModel(String value){
        mValues.put("model", value);
		return this;
	}
    /**
     * The key is "bodytypet", not "bodytype" as in the vehicle builder; it must match the column
     * name exactly.
     */
    public CDCommContract$VehicleExt$Builder setBodytypet(String value){
        mValues.put("bodytypet", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setDriveTrain(String value){
        mValues.put("driveTrain", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setColor(String value){
        mValues.put("color", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setColorCode(String value){
        mValues.put("colorCode", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setBrand(String value){
        mValues.put("brand", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setLicensePlate(String value){
        mValues.put("licensePlate", value);
		return this;
	}
    /**
     * yearOfConstruction is a long, with no range check.
     */
    public CDCommContract$VehicleExt$Builder setYearOfConstruction(long value){
        mValues.put("yearOfConstruction", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setStatisticsCommunityEnabled(boolean value){
        mValues.put("statisticsCommunityEnabled", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setStatisticsAvailable(boolean value){
        mValues.put("statisticsAvailable", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setDcPossible(boolean value){
        mValues.put("dcPossible", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setHub(String value){
        mValues.put("hub", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setHasAlarmSystem(boolean value){
        mValues.put("hasAlarmSystem", value);
		return this;
	}
    /**
     * The feature fields from vehicleFinder through onlineSearchMode are strings, as in the
     * vehicle builder.
     */
    public CDCommContract$VehicleExt$Builder setVehicleFinder(String value){
        mValues.put("vehicleFinder", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setHornBlow(String value){
        mValues.put("hornBlow", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setLightFlash(String value){
        mValues.put("lightFlash", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setDoorLock(String value){
        mValues.put("doorLock", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setDoorUnlock(String value){
        mValues.put("doorUnlock", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setClimateControl(String value){
        mValues.put("climateControl", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setClimateNow(String value){
        mValues.put("climateNow", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setChargingControl(String value){
        mValues.put("chargingControl", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setChargeNow(String value){
        mValues.put("chargeNow", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setSendPoi(String value){
        mValues.put("sendPoi", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setRangeMap(String value){
        mValues.put("rangeMap", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setLastDestinations(String value){
        mValues.put("lastDestinations", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setIntermodalRouting(String value){
        mValues.put("intermodalRouting", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setClimateFunction(String value){
        mValues.put("climateFunction", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setOnlineSearchMode(String value){
        mValues.put("onlineSearchMode", value);
		return this;
	}
    public CDCommContract$VehicleExt$Builder setSelected(boolean value){
        mValues.put("selected", value);
		return this;
	}
    /**
     * changedRESTVehicle is a raw long, stored unchanged.
     */
    public CDCommContract$VehicleExt$Builder setChangedRESTVehicle(long value){
        mValues.put("changedRESTVehicle", value);
		return this;
	}
    /**
     * isConventional is stored as a string, not a boolean, and is found only on this builder.
     */
    public CDCommContract$VehicleExt$Builder setIsConventional(String value){
        mValues.put("isConventional", value);
		return this;
	}	
}
