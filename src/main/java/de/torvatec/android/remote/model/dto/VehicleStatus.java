/*
 * Holds one snapshot of a vehicle's remote status, filled by Gson from JSON through the key in
 * each @SerializedName: door, window and roof opening states, lock and light states, position,
 * service records, check-control messages, mileage, fuel and electric ranges, and charging data.
 * Nested enums list the values each state field can take, and the nested classes Position, CbsData
 * and CheckControlMessage hold the structured parts. The copy constructor, which clone() calls,
 * gives the copy its own Position, Poi and list elements through their clone methods, while enums,
 * strings and numbers are carried over directly. Two getters normalise on read and write the
 * result back into the field: getConnectionStatus replaces null and getChargingLevelHv clamps to
 * 0..100. setArrivalTime turns a millisecond timestamp into a formatted string, and the transient
 * error flag is set only from code.
 */
package de.torvatec.android.remote.model.dto;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VehicleStatus {
    @SerializedName("vin")
    private String mVin;
    @SerializedName("doorDriverFront")
    private OpeningState mDoorDriverFront;
    @SerializedName("doorDriverRear")
    private OpeningState mDoorDriverRear;
    @SerializedName("doorPassengerFront")
    private OpeningState mDoorPassengerFront;
    @SerializedName("doorPassengerRear")
    private OpeningState mDoorPassengerRear;
    @SerializedName("hood")
    private OpeningState mHood;
    @SerializedName("trunk")
    private OpeningState mTrunk;
    @SerializedName("windowDriverFront")
    private OpeningState mWindowDriverFront;
    @SerializedName("windowDriverRear")
    private OpeningState mWindowDriverRear;
    @SerializedName("windowPassengerFront")
    private OpeningState mWindowPassengerFront;
    @SerializedName("windowPassengerRear")
    private OpeningState mWindowPassengerRear;
    @SerializedName("sunroof")
    private OpeningState mSunroof;
    @SerializedName("rooftop")
    private OpeningState mRooftop;
    @SerializedName("doorLockState")
    private DoorLockState mDoorLockState;
    @SerializedName("position")
    private Position mPosition;
    @SerializedName("cbsData")
    private List<CbsData> mCbsData;
    @SerializedName("checkControlMessages")
    private List<CheckControlMessage> mCheckControlMessages;
    @SerializedName("lastDestination")
    private Poi mLastDestination;
    @SerializedName("mileage")
    private int mMileage;
    @SerializedName("totalEnergyConsumption ")
    private double mTotalEnergyConsumption;
    @SerializedName("parkingLight")
    private LightStatus mParkinglights;
    @SerializedName("positionLight")
    private LightStatus mPositionLight;
    @SerializedName("remainingFuel")
    private float mRemainingFuel;
    /**
     * Gson builds this class through its public no-argument constructor, so these initial values
     * stay in place whenever the JSON has no matching key; they are also carried over by the copy
     * constructor like any other value.
     */
    @SerializedName("maxFuel")
    private float mMaxFuel = -1;
    @SerializedName("remainingRangeElectricMls")
    private int mRemainingRangeElectricMiles = -1;
    @SerializedName("remainingRangeFuelMls")
    private int mRemainingRangeFuelMiles = -2;
    @SerializedName("remainingRangeElectric")
    private int mRemainingRangeElectric = -1;
    @SerializedName("remainingRangeFuel")
    private int mRemainingRangeFuel = -2;
    @SerializedName("maxRangeFuel")
    private int mMaxRangeFuel;
    @SerializedName("maxRangeFuelMls")
    private int mMaxRangeFuelMiles;
    @SerializedName("maxRangeElectric")
    private int mMaxRangeElectric;
    @SerializedName("maxRangeElectricMls")
    private int mMaxRangeElectricMiles;
    @SerializedName("chargingStatus")
    private ChargingStatus mChargingStatus;
    @SerializedName("connectionStatus")
    private ConnectionStatus mConnectionStatus;
    @SerializedName("chargingTimeRemaining")
    private int mChargingTimeRemaining;
    @SerializedName("chargingLevelHv")
    private int mChargingLevelHv;
    @SerializedName("chargingFailureCode")
    private int mChargingFailureCode;
    @SerializedName("updateTime")
    private String mUpdateTime;
    @SerializedName("updateReason")
    private UpdateReason mUpdateReason;
    @SerializedName("rangeUnit")
    private RangeUnit mRangeUnit;
    @SerializedName("lastChargingEndReason")
    private ChargingEndReason mLastChargingEndReason;
    @SerializedName("lastChargingEndResult")
    private ChargingEndResult mLastChargingEndResult;
    private String mArrivalTime;
    /**
     * Being transient, Gson neither reads nor writes this flag, and the copy constructor does not
     * carry it, so every clone starts with false.
     */
    private transient boolean mHadCommunicationError;

    /**
     * Gson uses this constructor, which keeps the field initialisers such as the -1 and -2 range
     * values.
     */
    public VehicleStatus() {
    }

    /**
     * Copies every JSON-mapped field except mArrivalTime; Position, Poi and each list element are
     * cloned, while enum constants and strings are shared, which is harmless because neither can
     * be changed in place.
     */
    public VehicleStatus(VehicleStatus status) {
        mVin = status.getVin();
        mDoorDriverFront = status.getDoorDriverFront();
        mDoorDriverRear = status.getDoorDriverRear();
        mDoorPassengerFront = status.getDoorPassengerFront();
        mDoorPassengerRear = status.getDoorPassengerRear();
        mHood = status.getHood();
        mTrunk = status.getTrunk();
        mWindowDriverFront = status.getWindowDriverFront();
        mWindowDriverRear = status.getWindowDriverRear();
        mWindowPassengerFront = status.getWindowPassengerFront();
        mWindowPassengerRear = status.getWindowPassengerRear();
        mSunroof = status.getSunroof();
        mRooftop = status.getRooftop();
        mDoorLockState = status.getDoorLockState();
        // Cloning keeps later changes to this copy's position, such as setHeading, from reaching
        // the source object; a null position stays null.
        if (status.getPosition() != null) {
            mPosition = status.getPosition().clone();
        }
        // A null list stays null, and an empty list becomes a new empty list. A non-null list is
        // rebuilt as a fresh ArrayList of clones, so adding, removing or editing entries in either
        // object leaves the other untouched.
        if (status.getCbsData() != null) {
            List<VehicleStatus.CbsData> cbsDataList = new ArrayList<>();
            for (int i = 0; i < status.getCbsData().size(); i++) {
                cbsDataList.add(status.getCbsData().get(i).clone());
            }
            mCbsData = cbsDataList;
        }
        if (status.getCheckControlMessages() != null) {
            List<VehicleStatus.CheckControlMessage> checkControlMsgList = new ArrayList<>();
            for (int i = 0; i < status.getCheckControlMessages().size(); i++) {
                checkControlMsgList.add(status.getCheckControlMessages().get(i).clone());
            }
            mCheckControlMessages = checkControlMsgList;
        }
        // Poi supplies its own clone(), and the copy keeps whatever object that call returns.
        if (status.getLastDestination() != null) {
            mLastDestination = status.getLastDestination().clone();
        }
        // Primitive values are copied, so this object and the source never share mutable numeric
        // state.
        mMileage = status.getMileage();
        mTotalEnergyConsumption = status.getTotalEnergyConsumption();
        mParkinglights = status.getParkinglights();
        mPositionLight = status.getPositionLight();
        mRemainingFuel = status.getRemainingFuel();
        mMaxFuel = status.getMaxFuel();
        mRemainingRangeElectricMiles = status.getRemainingRangeElectricMiles();
        mRemainingRangeFuelMiles = status.getRemainingRangeFuelMiles();
        mRemainingRangeElectric = status.getRemainingRangeElectric();
        mRemainingRangeFuel = status.getRemainingRangeFuel();
        mMaxRangeFuel = status.getMaxRangeFuel();
        mMaxRangeFuelMiles = status.getMaxRangeFuelMiles();
        mMaxRangeElectric = status.getMaxRangeElectric();
        mMaxRangeElectricMiles = status.getMaxRangeElectricMiles();
        // getConnectionStatus on the source writes DISCONNECTED into the source when its field is
        // null, so copying can change the source; the copy then gets DISCONNECTED as well.
        mChargingStatus = status.getChargingStatus();
        mConnectionStatus = status.getConnectionStatus();
        mChargingTimeRemaining = status.getChargingTimeRemaining();
        // getChargingLevelHv clamps the source's stored value to 0..100 before it is copied, so
        // the source changes too when its level was out of range.
        mChargingLevelHv = status.getChargingLevelHv();
        mChargingFailureCode = status.getChargingFailureCode();
        mUpdateTime = status.getUpdateTime();
        mUpdateReason = status.getUpdateReason();
        mRangeUnit = status.getRangeUnit();
        mLastChargingEndReason = status.getLastChargingEndReason();
        // mArrivalTime and mHadCommunicationError are not set here, so the copy holds null and
        // false for them.
        mLastChargingEndResult = status.getLastChargingEndResult();
    }

    @Override
    public VehicleStatus clone() {
        // Builds the copy through the copy constructor instead of super.clone(), so the class does
        // not need to implement Cloneable and nested objects get their own instances.
        return new VehicleStatus(this);
    }

    public void setHadCommunicationError(boolean hadCommunicationError) {
        this.mHadCommunicationError = hadCommunicationError;
    }

    public boolean getHadCommunicationError() {
        return mHadCommunicationError;
    }

    public String getVin() {
        return mVin;
    }

    public OpeningState getDoorDriverFront() {
        return mDoorDriverFront;
    }

    public LightStatus getParkinglights() {
        return mParkinglights;
    }

    public void setParkinglights(LightStatus parkinglights) {
        this.mParkinglights = parkinglights;
    }

    /**
     * Never returns null: a missing value, whether from JSON or from setConnectionStatus(null),
     * becomes DISCONNECTED on the next call and stays stored in the field.
     */
    public ConnectionStatus getConnectionStatus() {
        if (mConnectionStatus == null) {
            mConnectionStatus = ConnectionStatus.DISCONNECTED;
        }
        return mConnectionStatus;
    }

    public void setConnectionStatus(ConnectionStatus connectionStatus) {
        this.mConnectionStatus = connectionStatus;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String mUpdateTime) {
        this.mUpdateTime = mUpdateTime;
    }

    public OpeningState getDoorDriverRear() {
        return mDoorDriverRear;
    }

    public OpeningState getDoorPassengerFront() {
        return mDoorPassengerFront;
    }

    public OpeningState getDoorPassengerRear() {
        return mDoorPassengerRear;
    }

    public OpeningState getHood() {
        return mHood;
    }

    public OpeningState getTrunk() {
        return mTrunk;
    }

    public OpeningState getWindowDriverFront() {
        return mWindowDriverFront;
    }

    public OpeningState getWindowDriverRear() {
        return mWindowDriverRear;
    }

    public OpeningState getWindowPassengerFront() {
        return mWindowPassengerFront;
    }

    public OpeningState getWindowPassengerRear() {
        return mWindowPassengerRear;
    }

    public OpeningState getSunroof() {
        return mSunroof;
    }

    public OpeningState getRooftop() {
        return mRooftop;
    }

    public Position getPosition() {
        return mPosition;
    }

    public List<CbsData> getCbsData() {
        return mCbsData;
    }

    public List<CheckControlMessage> getCheckControlMessages() {
        return mCheckControlMessages;
    }

    public int getMileage() {
        return mMileage;
    }

    public double getTotalEnergyConsumption() {
        return mTotalEnergyConsumption;
    }

    public float getRemainingFuel() {
        return mRemainingFuel;
    }

    public int getRemainingRangeFuel() {
        return mRemainingRangeFuel;
    }

    public int getRemainingRangeElectric() {
        return mRemainingRangeElectric;
    }

    public ChargingStatus getChargingStatus() {
        return mChargingStatus;
    }

    public int getChargingLevelHv() {
        // Clamps to the range 0..100 and keeps the clamped value, so later reads and copies see it
        // too: -5 becomes 0, 130 becomes 100, and 57 stays 57.
        if (mChargingLevelHv < 0) {
            mChargingLevelHv = 0;
        } else if (mChargingLevelHv > 100) {
            mChargingLevelHv = 100;
        }
        return mChargingLevelHv;
    }

    public int getChargingTimeRemaining() {
        return mChargingTimeRemaining;
    }

    public void setChargingTimeRemaining(int chargingTimeRemaining) {
        this.mChargingTimeRemaining = chargingTimeRemaining;
    }

    /**
     * Stores the value unchecked; an out-of-range level is clamped only on the next
     * getChargingLevelHv call.
     */
    public void setChargingLevelHv(int chargingLevelHv) {
        this.mChargingLevelHv = chargingLevelHv;
    }

    public int getChargingFailureCode() {
        return mChargingFailureCode;
    }

    public void setChargingFailureCode(int chargingFailureCode) {
        this.mChargingFailureCode = chargingFailureCode;
    }

    public Poi getLastDestination() {
        return mLastDestination;
    }

    public void setLastDestination(Poi lastDestination) {
        this.mLastDestination = lastDestination;
    }

    public void setVin(String vin) {
        this.mVin = vin;
    }

    public void setDoorDriverFront(OpeningState doorDriverFront) {
        this.mDoorDriverFront = doorDriverFront;
    }

    public void setDoorDriverRear(OpeningState doorDriverRear) {
        this.mDoorDriverRear = doorDriverRear;
    }

    public void setDoorPassengerFront(OpeningState doorPassengerFront) {
        this.mDoorPassengerFront = doorPassengerFront;
    }

    public void setDoorPassengerRear(OpeningState doorPassengerRear) {
        this.mDoorPassengerRear = doorPassengerRear;
    }

    public void setHood(OpeningState hood) {
        this.mHood = hood;
    }

    public void setTrunk(OpeningState trunk) {
        this.mTrunk = trunk;
    }

    public void setWindowDriverFront(OpeningState windowDriverFront) {
        this.mWindowDriverFront = windowDriverFront;
    }

    public void setWindowDriverRear(OpeningState windowDriverRear) {
        this.mWindowDriverRear = windowDriverRear;
    }

    public void setWindowPassengerFront(OpeningState windowPassengerFront) {
        this.mWindowPassengerFront = windowPassengerFront;
    }

    public void setWindowPassengerRear(OpeningState windowPassengerRear) {
        this.mWindowPassengerRear = windowPassengerRear;
    }

    public void setSunroof(OpeningState sunroof) {
        this.mSunroof = sunroof;
    }

    public void setRooftop(OpeningState rooftop) {
        this.mRooftop = rooftop;
    }

    /**
     * Stores the given reference without copying, unlike the copy constructor, so the caller and
     * this object share the same Position from then on.
     */
    public void setPosition(Position position) {
        this.mPosition = position;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up here.
     */
    public void setCbsData(List<CbsData> cbsData) {
        this.mCbsData = cbsData;
    }

    public void setCheckControlMessages(List<CheckControlMessage> checkControlMessages) {
        this.mCheckControlMessages = checkControlMessages;
    }

    public void setMileage(int mileage) {
        this.mMileage = mileage;
    }

    public void setTotalEnergyConsumption(double totalEnergyConsumption) {
        this.mTotalEnergyConsumption = totalEnergyConsumption;
    }

    public void setRemainingFuel(float remainingFuel) {
        this.mRemainingFuel = remainingFuel;
    }

    public void setRemainingRangeFuel(int remainingRangeFuel) {
        this.mRemainingRangeFuel = remainingRangeFuel;
    }

    public void setRemainingRangeElectric(int remainingRangeElectric) {
        this.mRemainingRangeElectric = remainingRangeElectric;
    }

    public void setChargingStatus(ChargingStatus chargingStatus) {
        this.mChargingStatus = chargingStatus;
    }

    public DoorLockState getDoorLockState() {
        return mDoorLockState;
    }

    public void setDoorLockState(DoorLockState doorLockState) {
        this.mDoorLockState = doorLockState;
    }

    public LightStatus getPositionLight() {
        return mPositionLight;
    }

    public void setPositionLight(LightStatus positionLight) {
        this.mPositionLight = positionLight;
    }

    public int getMaxRangeFuel() {
        return mMaxRangeFuel;
    }

    public void setMaxRangeFuel(int maxRangeFuel) {
        this.mMaxRangeFuel = maxRangeFuel;
    }

    public int getMaxRangeFuelMiles() {
        return mMaxRangeFuelMiles;
    }

    public void setMaxRangeFuelMiles(int maxRangeFuelMiles) {
        this.mMaxRangeFuelMiles = maxRangeFuelMiles;
    }

    public int getMaxRangeElectric() {
        return mMaxRangeElectric;
    }

    public void setMaxRangeElectric(int maxRangeElectric) {
        this.mMaxRangeElectric = maxRangeElectric;
    }

    public int getMaxRangeElectricMiles() {
        return mMaxRangeElectricMiles;
    }

    public void setMaxRangeElectricMiles(int maxRangeElectricMiles) {
        this.mMaxRangeElectricMiles = maxRangeElectricMiles;
    }

    public UpdateReason getUpdateReason() {
        return mUpdateReason;
    }

    public void setUpdateReason(UpdateReason updateReason) {
        this.mUpdateReason = updateReason;
    }

    public RangeUnit getRangeUnit() {
        return mRangeUnit;
    }

    public void setRangeUnit(RangeUnit rangeUnit) {
        this.mRangeUnit = rangeUnit;
    }

    public ChargingEndReason getLastChargingEndReason() {
        return mLastChargingEndReason;
    }

    public void setLastChargingEndReason(ChargingEndReason lastChargingEndReason) {
        this.mLastChargingEndReason = lastChargingEndReason;
    }

    public ChargingEndResult getLastChargingEndResult() {
        return mLastChargingEndResult;
    }

    public void setLastChargingEndResult(ChargingEndResult lastChargingEndResult) {
        this.mLastChargingEndResult = lastChargingEndResult;
    }

    public float getMaxFuel() {
        return mMaxFuel;
    }

    public void setMaxFuel(float maxFuel) {
        this.mMaxFuel = maxFuel;
    }

    public int getRemainingRangeElectricMiles() {
        return mRemainingRangeElectricMiles;
    }

    public void setRemainingRangeElectricMiles(int remainingRangeElectricMiles) {
        this.mRemainingRangeElectricMiles = remainingRangeElectricMiles;
    }

    public int getRemainingRangeFuelMiles() {
        return mRemainingRangeFuelMiles;
    }

    public void setRemainingRangeFuelMiles(int remainingRangeFuelMiles) {
        this.mRemainingRangeFuelMiles = remainingRangeFuelMiles;
    }

    public String getArrivalTime() {
        return mArrivalTime;
    }

    @SuppressLint("NewApi")
    public void setArrivalTime(final long endTimeInMs) {
        Date date = new Date(endTimeInMs);
        // A new SimpleDateFormat is made on each call because instances of that class must not be
        // shared between threads; Locale.ROOT keeps the digits and layout independent of the
        // device language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", Locale.ROOT);
        String arrivalTime = format.format(date);
        this.mArrivalTime = arrivalTime;
    }

    /**
     * Gson matches JSON strings to these constants by exact name, and a string that matches none
     * is read as null, so every enum field here can be null after parsing.
     */
    public enum OpeningState {
        OPEN, CLOSED, INVALID, INTERMEDIATE, INTERMEDIATE_TILT, OPEN_TILT
    }

    public enum DoorLockState {
        UNLOCKED, SELECTIVE_LOCKED, LOCKED, SECURED, INVALID
    }

    /**
     * getConnectionStatus falls back to the first constant here, DISCONNECTED, whenever the field
     * is null.
     */
    public enum ConnectionStatus {
        DISCONNECTED, CONNECTED, ERROR, UNKNOWN
    }

    public enum ChargingStatus {
        CHARGING, WAITING_FOR_CHARGING, FINISHED_FULLY_CHARGED, FINISHED_NOT_FULL, NOT_CHARGING, ERROR, INVALID
    }

    /**
     * Each constant's spelling is the exact JSON value it accepts, so renaming a constant changes
     * which server value it matches.
     */
    public enum UpdateReason {
        CHARGIN_STARTED, PREDICTION_UPDATE, TEMPORARY_POWER_SUPPLY_FAILURE, CHARGING_DONE,
        CHARGING_INTERRUPED, CHARGING_PAUSED, VEHICLE_SHUTDOWN, ON_DEMAND, NO_LSC_TRIGGER,
        NO_CYCLIC_RECHARGING, CYCLIC_RECHARGING, DOOR_STATE_CHANGED, VEHICLE_SECURED,
        VEHICLE_SHUTDOWN_SECURED, VEHICLE_MOVING, VEHICLE_UNSECURED, UNKNOWN;
    }

    public enum ChargingEndReason {
        UNKNOWN, CHARGING_GOAL_REACHED, END_REQUESTED_BY_DRIVER, CONNECTOR_REMOVED,
        POWERGRID_FAILED, HV_SYSTEM_FAILURE, CHARGING_STATION_FAILURE, PARKING_LOCK_FAILED,
        NO_PARKING_LOCK
    }

    public enum ChargingEndResult {
        SUCCESS, FAILED, UNKNOWN
    }

    /**
     * Gives the unit that goes with the range values; the class keeps separate fields for ranges
     * in miles.
     */
    public enum RangeUnit {
        KM, MLS
    }

    public enum LightStatus {
        OFF, LEFT, RIGHT, INVALID, ON
    }

    /**
     * Adds a heading and a status to the latitude, longitude and name that GeoAddress holds.
     */
    public static class Position extends GeoAddress {
        private static final long serialVersionUID = -9002688288722232403L;
        /**
         * Both constructors shown here set the heading: the coordinate constructor leaves 45 in
         * place, and the copy constructor replaces it with the source's heading.
         */
        @SerializedName("heading")
        private int mHeading = 45;
        @SerializedName("status")
        private PositionStatus mPositionStatus;

        public Position(double latitude, double longitude) {
            super(latitude, longitude);
        }

        /**
         * Copies latitude and longitude through the superclass constructor, the name through
         * setName, and then heading and status, so the copy carries every value that Position
         * exposes.
         */
        public Position(Position position) {
            super(position.getLatitude(), position.getLongitude());
            mHeading = position.getHeading();
            setName(position.getName());
            mPositionStatus = position.getPositionStatus();
        }

        public int getHeading() {
            return mHeading;
        }

        public PositionStatus getPositionStatus() {
            return mPositionStatus;
        }

        public void setHeading(int heading) {
            this.mHeading = heading;
        }

        public void setPositionStatus(PositionStatus positionStatus) {
            this.mPositionStatus = positionStatus;
        }

        /**
         * Returns a new instance through the copy constructor, which the VehicleStatus copy
         * constructor relies on to keep positions separate.
         */
        @Override
        public Position clone() {
            return new Position(this);
        }

        public static enum PositionStatus {
            TOO_FAR_AWAY, INVALID, OK, DRIVER_DISABLED, VEHICLE_ACTIVE, UNKNOWN
        }
    }

    /**
     * One service record: its type, state, due date, description and remaining mileage, all read
     * from cbs-prefixed JSON keys.
     */
    public static class CbsData implements Serializable {
        private static final long serialVersionUID = -8960592965155610767L;
        @SerializedName("cbsDueDate")
        private String mCbsDueDate;
        @SerializedName("cbsDescription")
        private String mCbsDescription;
        @SerializedName("cbsType")
        private CbsType mType;
        @SerializedName("cbsState")
        private CbsState mState;
        /**
         * Integer.MAX_VALUE applies only to objects built without a copy source; the copy
         * constructor always overwrites it with the source's value.
         */
        @SerializedName("cbsRemainingMileage")
        private int mRemainingMileage = Integer.MAX_VALUE;

        /**
         * Copies all five fields; the strings are shared because they cannot change, so the copy
         * needs nothing deeper.
         */
        public CbsData(CbsData data) {
            mType = data.getType();
            mState = data.getState();
            mRemainingMileage = data.getRemainingMileage();
            mCbsDueDate = data.getCbsDueDate();
            mCbsDescription = data.getCbsDescription();
        }

        public static enum CbsType {
            BRAKE_PADS_FRONT, BRAKE_PADS_REAR, BRAKE_FLUID, VEHICLE_CHECK, VEHICLE_TUV,
            EMISSION_CHECK, OIL;
        }

        public static enum CbsState {
            OK, PENDING, OVERDUE;
        }

        public CbsState getState() {
            return mState;
        }

        public int getRemainingMileage() {
            return mRemainingMileage;
        }

        public CbsType getType() {
            return mType;
        }

        public void setType(CbsType type) {
            this.mType = type;
        }

        public void setState(CbsState state) {
            this.mState = state;
        }

        public void setRemainingMileage(int remainingMileage) {
            this.mRemainingMileage = remainingMileage;
        }

        public String getCbsDueDate() {
            return mCbsDueDate;
        }

        public void setCbsDueDate(String cbsDueDate) {
            this.mCbsDueDate = cbsDueDate;
        }

        public String getCbsDescription() {
            return mCbsDescription;
        }

        public void setCbsDescription(String cbsDescription) {
            this.mCbsDescription = cbsDescription;
        }

        /**
         * Returns a fresh instance so each list copied by the VehicleStatus copy constructor holds
         * its own records.
         */
        @Override
        public CbsData clone() {
            return new CbsData(this);
        }
    }

    /**
     * Links each constant with a fixed integer that getCbsId returns; these names are declared
     * apart from CbsType, so the two enums keep separate name sets.
     */
    public enum CbsMapping {
        BRAKE_PADS_FRONT(2), BRAKE_PADS_REAR(6), BRAKE_FLUID(3), VEHICLE_CHECK(
                100), VEHICLE_TUEV(32), EMISSION_CHECK(33), OIL(1);

        private int mCbsId;

        CbsMapping(int cbsID) {
            mCbsId = cbsID;
        }

        public int getCbsId() {
            return mCbsId;
        }
    }

    /**
     * Carries two orderings: compareTo sorts by priority, derived from the message id, while the
     * compare method, passed as a Comparator, sorts by mileage and ignores the fields of the
     * instance it is called on.
     */
    public static class CheckControlMessage implements Serializable,
            Comparable<CheckControlMessage>, Comparator<CheckControlMessage> {
        private static final long serialVersionUID = -275787290869136101L;
        @SerializedName("ccmId")
        private int mCcmId;
        @SerializedName("ccmMileage")
        private int mCcmMileage;
        @SerializedName("ccmDescriptionShort")
        private String mCcmDescriptionShort;
        @SerializedName("ccmDescriptionLong")
        private String mCcmDescriptionLong;
        private int priority;

        /**
         * Copies the id, mileage and both descriptions; priority needs no copy because getPriority
         * derives it from the id on each call.
         */
        public CheckControlMessage(CheckControlMessage message) {
            mCcmId = message.getCcmId();
            mCcmMileage = message.getCcmMileage();
            mCcmDescriptionShort = message.getCcmDescriptionShort();
            mCcmDescriptionLong = message.getCcmDescriptionLong();
        }

        /**
         * Looks the id up in two fixed sets: ids in the first set give 1, ids in the second give
         * 3, and every other id, including the default 0, gives 2. For example, id 11 gives 1, id
         * 50 gives 3 and id 12 gives 2. Nothing is cached, so after setCcmId the next call
         * reflects the new id.
         */
        public int getPriority() {
            int priority;
            int ccmId = getCcmId();
            switch (ccmId) {
                case 11:
                case 39:
                case 71:
                case 74:
                case 94:
                case 97:
                case 104:
                case 105:
                case 108:
                case 109:
                case 212:
                case 213:
                case 231:
                case 354:
                case 423:
                case 449:
                case 558:
                case 568:
                case 569:
                case 636:
                case 732:
                case 791:
                case 811:
                case 853:
                    priority = 1;
                    break;
                case 50:
                case 60:
                case 67:
                case 68:
                case 144:
                case 149:
                case 216:
                case 265:
                case 330:
                case 367:
                case 466:
                case 470:
                case 472:
                case 475:
                case 487:
                case 646:
                case 665:
                case 719:
                case 756:
                case 776:
                case 790:
                case 812:
                case 829:
                case 872:
                case 878:
                case 879:
                case 885:
                case 900:
                case 908:
                    priority = 3;
                    break;
                default:
                    priority = 2;
                    break;
            }
            return priority;
        }

        public int getCcmId() {
            return mCcmId;
        }

        public int getCcmMileage() {
            return mCcmMileage;
        }

        public void setCcmId(int ccmId) {
            this.mCcmId = ccmId;
        }

        public void setCcmMileage(int ccmMileage) {
            this.mCcmMileage = ccmMileage;
        }

        public String getCcmDescriptionShort() {
            return mCcmDescriptionShort;
        }

        public void setCcmDescriptionShort(String ccmDescriptionShort) {
            this.mCcmDescriptionShort = ccmDescriptionShort;
        }

        public String getCcmDescriptionLong() {
            return mCcmDescriptionLong;
        }

        public void setCcmDescriptionLong(String ccmDescriptionLong) {
            this.mCcmDescriptionLong = ccmDescriptionLong;
        }

        @Override
        public int compare(CheckControlMessage lhs, CheckControlMessage another) {
            return lhs.getCcmMileage() - another.getCcmMileage();
        }

        /**
         * Returns a new instance so that copied message lists in VehicleStatus never share
         * elements with their source.
         */
        @Override
        public CheckControlMessage clone() {
            return new CheckControlMessage(this);
        }

        @Override
        public int compareTo(CheckControlMessage another) {
            return Integer.compare(this.getPriority(), another.getPriority());
        }
    }
}
