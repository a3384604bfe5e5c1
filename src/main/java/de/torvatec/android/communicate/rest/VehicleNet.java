/*
 * Read-only description of one vehicle from the all-vehicles answer, deserialized field by field,
 * with hasAlarmSystem as the only key mapped through a SerializedName annotation. Besides identity
 * fields such as vin, model and licensePlate, it carries a run of string fields from vehicleFinder
 * to onlineSearchMode and a nested dealer object. It has no setters, so values come only from
 * deserialization, and each getter returns its field unchanged.
 */
package de.torvatec.android.communicate.rest;

import com.google.gson.annotations.SerializedName;

/**
 * A vehicle of the user.
 */
public class VehicleNet {
	private String vin;
	private String model;
	private String bodytype;
	private String driveTrain;
	private String color;
	private String colorCode;
	private String brand;
	private String licensePlate;
	/**
	 * Primitive numeric and boolean fields default to 0 and false when their key is missing, so an
	 * absent value looks the same as a real zero year or a real false.
	 */
	private long yearOfConstruction;
	private boolean statisticsCommunityEnabled;
	private boolean statisticsAvailable;
	private boolean dcPossible;
	private String hub;
	/**
	 * The JSON key is hasAlarmSystem but the field is alarmSystem, so this annotation is what
	 * links them; without it the value would stay false. The getter is likewise named
	 * hasAlarmSystem rather than isAlarmSystem.
	 */
	@SerializedName("hasAlarmSystem")
	private boolean alarmSystem;
	private String vehicleFinder;
	private String hornBlow;
	private String lightFlash;
	private String doorLock;
	private String doorUnlock;
	private String climateControl;
	private String climateNow;
	private String chargingControl;
	private String chargeNow;
	private String sendPoi;
	private String rangeMap;
	private String lastDestinations;
	private String intermodalRouting;
	private String climateFunction;
	private String onlineSearchMode;
	private DealerNet dealer;

	public String getVin() {
		return vin;
	}

	public String getModel() {
		return model;
	}

	public String getBodytype() {
		return bodytype;
	}

	public String getDriveTrain() {
		return driveTrain;
	}

	public String getColor() {
		return color;
	}

	public String getColorCode() {
		return colorCode;
	}

	public String getBrand() {
		return brand;
	}

	public String getLicensePlate() {
		return licensePlate;
	}

	public long getYearOfConstruction() {
		return yearOfConstruction;
	}

	public boolean isStatisticsCommunityEnabled() {
		return statisticsCommunityEnabled;
	}

	public boolean isStatisticsAvailable() {
		return statisticsAvailable;
	}

	public boolean isDcPossible() {
		return dcPossible;
	}

	public String getHub() {
		return hub;
	}

	public boolean hasAlarmSystem() {
		return alarmSystem;
	}

	public String getVehicleFinder() {
		return vehicleFinder;
	}

	public String getHornBlow() {
		return hornBlow;
	}

	public String getLightFlash() {
		return lightFlash;
	}

	public String getDoorLock() {
		return doorLock;
	}

	public String getDoorUnlock() {
		return doorUnlock;
	}

	public String getClimateControl() {
		return climateControl;
	}

	public String getClimateNow() {
		return climateNow;
	}

	public String getChargingControl() {
		return chargingControl;
	}

	public String getChargeNow() {
		return chargeNow;
	}

	public String getSendPoi() {
		return sendPoi;
	}

	public String getRangeMap() {
		return rangeMap;
	}

	public String getLastDestinations() {
		return lastDestinations;
	}

	public String getIntermodalRouting() {
		return intermodalRouting;
	}

	public String getClimateFunction() {
		return climateFunction;
	}

	public String getOnlineSearchMode() {
		return onlineSearchMode;
	}

	/**
	 * Null when the answer has no dealer object.
	 */
	public DealerNet getDealer() {
		return dealer;
	}
}
