/*
 * Read-only snapshot of a vehicle's state from the status call. Doors, windows, lights and
 * statuses are strings; mileage, fuel amounts, ranges, charging time and level, and temperatures
 * are longs; a nested position and two lists complete it. It has no setters, so all values come
 * from deserializing the answer, and each getter returns its field unchanged.
 */
package de.torvatec.android.communicate.rest;

import java.util.List;

/**
 * The status of a vehicle (updateTime: yyyy-MM-dd'T'HH:mm:ssZ).
 */
public class VehicleStatusNet {
	/**
	 * Door, window, hood and trunk states are free-form strings, so callers compare them by value
	 * rather than as an enum.
	 */
	private String doorDriverFront;
	private String doorDriverRear;
	private String doorPassengerFront;
	private String doorPassengerRear;
	private String hood;
	private String trunk;
	private String windowDriverFront;
	private String windowDriverRear;
	private String windowPassengerFront;
	private String windowPassengerRear;
	private String sunroof;
	private String doorLockState;
	private String parkingLight;
	private String positionLight;
	/**
	 * Primitive longs: any numeric key missing from the answer reads as 0, which is
	 * indistinguishable from a real zero reading.
	 */
	private long mileage;
	private long remainingFuel;
	private long maxFuel;
	private long remainingRangeFuel;
	/**
	 * Each range appears twice, as the plain field and as an Mls twin; both are read separately
	 * and nothing here converts between them.
	 */
	private long remainingRangeFuelMls;
	private long maxRangeFuel;
	private long maxRangeFuelMls;
	private long remainingRangeElectric;
	private long remainingRangeElectricMls;
	private long maxRangeElectric;
	private long maxRangeElectricMls;
	private String connectionStatus;
	private String chargingStatus;
	private long chargingTimeRemaining;
	private long chargingLevelHv;
	private String lastChargingEndReason;
	private String lastChargingEndResult;
	/**
	 * Kept as the raw string; nothing in this class parses it with the format given in the class
	 * comment.
	 */
	private String updateTime;
	private String updateReason;
	private long batteryTemperature;
	private long insideTemperature;
	private long outsideTemperature;
	private String rearWindow;
	private String convertibleRoofState;
	/**
	 * Null when the answer has no position object, so check it before reading lat or lon.
	 */
	private PositionNet position;
	/**
	 * Both lists stay null, not empty, when their keys are absent.
	 */
	private List<CbsDataNet> cbsData;
	private List<CheckControlMessageNet> checkControlMessages;

	public String getDoorDriverFront() {
		return doorDriverFront;
	}

	public String getDoorDriverRear() {
		return doorDriverRear;
	}

	public String getDoorPassengerFront() {
		return doorPassengerFront;
	}

	public String getDoorPassengerRear() {
		return doorPassengerRear;
	}

	public String getHood() {
		return hood;
	}

	public String getTrunk() {
		return trunk;
	}

	public String getWindowDriverFront() {
		return windowDriverFront;
	}

	public String getWindowDriverRear() {
		return windowDriverRear;
	}

	public String getWindowPassengerFront() {
		return windowPassengerFront;
	}

	public String getWindowPassengerRear() {
		return windowPassengerRear;
	}

	public String getSunroof() {
		return sunroof;
	}

	public String getDoorLockState() {
		return doorLockState;
	}

	public String getParkingLight() {
		return parkingLight;
	}

	public String getPositionLight() {
		return positionLight;
	}

	public long getMileage() {
		return mileage;
	}

	public long getRemainingFuel() {
		return remainingFuel;
	}

	public long getMaxFuel() {
		return maxFuel;
	}

	public long getRemainingRangeFuel() {
		return remainingRangeFuel;
	}

	public long getRemainingRangeFuelMls() {
		return remainingRangeFuelMls;
	}

	public long getMaxRangeFuel() {
		return maxRangeFuel;
	}

	public long getMaxRangeFuelMls() {
		return maxRangeFuelMls;
	}

	public long getRemainingRangeElectric() {
		return remainingRangeElectric;
	}

	public long getRemainingRangeElectricMls() {
		return remainingRangeElectricMls;
	}

	public long getMaxRangeElectric() {
		return maxRangeElectric;
	}

	public long getMaxRangeElectricMls() {
		return maxRangeElectricMls;
	}

	public String getConnectionStatus() {
		return connectionStatus;
	}

	public String getChargingStatus() {
		return chargingStatus;
	}

	public long getChargingTimeRemaining() {
		return chargingTimeRemaining;
	}

	public long getChargingLevelHv() {
		return chargingLevelHv;
	}

	public String getLastChargingEndReason() {
		return lastChargingEndReason;
	}

	public String getLastChargingEndResult() {
		return lastChargingEndResult;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUpdateReason() {
		return updateReason;
	}

	public long getBatteryTemperature() {
		return batteryTemperature;
	}

	public long getInsideTemperature() {
		return insideTemperature;
	}

	public long getOutsideTemperature() {
		return outsideTemperature;
	}

	public String getRearWindow() {
		return rearWindow;
	}

	public String getConvertibleRoofState() {
		return convertibleRoofState;
	}

	public PositionNet getPosition() {
		return position;
	}

	public List<CbsDataNet> getCbsData() {
		return cbsData;
	}

	public List<CheckControlMessageNet> getCheckControlMessages() {
		return checkControlMessages;
	}
}
