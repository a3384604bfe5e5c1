/*
 * Models the account's vehicle list as Gson reads it from JSON, with each SerializedName key
 * mapped onto a field of Vehicle. The no-argument Vehicle constructor supplies defaults for keys
 * the response leaves out. Fields without a key, such as status, charging profile, range spider,
 * last destinations and trip statistics, start as empty objects or null and are filled through
 * setters. Callers decide what to offer through the supports and is-activated predicates, which
 * read each remote function's Activation value. Copies go through the Vehicle copy constructor,
 * which clone() on both classes uses.
 */
package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import de.torvatec.android.communicate.VehicleEnums;

import java.util.ArrayList;
import java.util.List;

/**
 * The vehicles of the account as the vehicle service returns them.
 */
public class VehicleList {

	/**
	 * Selected when the account has no vehicle; it supports no remote function.
	 */
	public static final Vehicle PLACEHOLDER_VEHICLE = new PlaceholderVehicle();

	/**
	 * Filled by Gson from the "vehicles" array; it stays null when the key is missing, and clone()
	 * carries that null over.
	 */
	@SerializedName("vehicles")
	private List<Vehicle> mVehicleList;

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getVehicleList().
	 */
	public VehicleList(final List<Vehicle> vehicleList) {
		this.mVehicleList = vehicleList;
	}

	public List<Vehicle> getVehicleList() {
		return mVehicleList;
	}

	/**
	 * Copies the list and clones each vehicle, so the copy can be written out while the original
	 * changes.
	 */
	@Override
	public VehicleList clone() {
		// A null list yields a new wrapper around null, not an empty list, so callers must still
		// null-check getVehicleList() on the copy.
		if (mVehicleList == null) {
			return new VehicleList(null);
		}
		final List<Vehicle> vehicles = new ArrayList<Vehicle>();
		for (Vehicle vehicle : mVehicleList) {
			// Each element goes through Vehicle.clone(), that is the copy constructor; a null
			// entry in the list would throw a NullPointerException here.
			vehicles.add(vehicle.clone());
		}
		return new VehicleList(vehicles);
	}

	/**
	 * Values for a vehicle built on the device rather than read from the service.
	 */
	public static class VehicleBuilder {
		/**
		 * Package-private with no setters, so only code in this package can fill these values
		 * before handing the builder to the Vehicle(VehicleBuilder) constructor.
		 */
		String mVin;
		String mLscType;
		String mCountryCode;
		Vehicle.OnlineSearchMode mOnlineSearchMode;
		Vehicle.ClimateFunction mClimateFunction;
		boolean mHasAlarmSystem;
		Vehicle.Hub mHub;

		/**
		 * The Vehicle(VehicleBuilder) constructor reads the VIN through this getter and the other
		 * values straight from the fields.
		 */
		public String getVin() {
			return mVin;
		}
	}

/**
 * Identity is the VIN alone, as equals shows; the other fields describe what the vehicle has and
 * supports, and most stay null when the JSON lacks their key unless the no-argument constructor
 * gives them a default.
 */
public static class Vehicle extends VehicleEnums {

	@SerializedName("vin")
	private String mVin;

	@SerializedName("model")
	private String mModel;

	@SerializedName("bodytype")
	private String mBodyType;

	@SerializedName("driveTrain")
	private VehicleList.Vehicle.Drivetrain mDriveTrain;

	@SerializedName("color")
	private String mColor;

	@SerializedName("colorCode")
	private String mColorCode;

	@SerializedName("brand")
	private VehicleList.Vehicle.Brand mBrand;

	/**
	 * The supports and is-activated predicates read these Activation flags; a null flag never
	 * matches any constant, so a missing key makes the function count as unsupported.
	 */
	@SerializedName("vehicleFinder")
	private VehicleList.Vehicle.Activation mVehicleFinder;

	@SerializedName("hornBlow")
	private VehicleList.Vehicle.Activation mHornBlow;

	@SerializedName("lightFlash")
	private VehicleList.Vehicle.Activation mLightFlash;

	@SerializedName("doorLock")
	private VehicleList.Vehicle.Activation mDoorLock;

	@SerializedName("doorUnlock")
	private VehicleList.Vehicle.Activation mDoorUnlock;

	@SerializedName("climateControl")
	private VehicleList.Vehicle.Activation mClimateControl;

	@SerializedName("climateNow")
	private VehicleList.Vehicle.Activation mClimateNow;

	@SerializedName("chargingControl")
	private VehicleList.Vehicle.Activation mChargingControl;

	@SerializedName("sendPoi")
	private VehicleList.Vehicle.Activation mSendPoi;

	@SerializedName("rangeMap")
	private VehicleList.Vehicle.Activation mRangeMap;

	@SerializedName("lscType")
	private String mLscType;

	@SerializedName("countryCode")
	private String mCountryCode;

	/**
	 * The no-argument constructor sets this and mClimateFunction to NOT_SUPPORTED, which remains
	 * when the response omits the key.
	 */
	@SerializedName("onlineSearchMode")
	private VehicleList.Vehicle.OnlineSearchMode mOnlineSearchMode;

	@SerializedName("climateFunction")
	private VehicleList.Vehicle.ClimateFunction mClimateFunction;

	/**
	 * Primitive, so a missing key leaves false rather than null.
	 */
	@SerializedName("hasAlarmSystem")
	private boolean mHasAlarmSystem;

	@SerializedName("fuelType")
	private VehicleList.Vehicle.FuelType mFuelType;

	@SerializedName("licensePlate")
	private String mLicensePlate;

	/**
	 * Final, so each constructor sets it once; HUB_ECE from the no-argument constructor is what
	 * remains when the JSON gives no hub.
	 */
	@SerializedName("hub")
	private final VehicleList.Vehicle.Hub mHub;

	@SerializedName("lastDestinations")
	private VehicleList.Vehicle.Activation mSupportLastDestinations;

	/**
	 * The copy constructor shares this array with the source instead of copying it, so writing
	 * into one vehicle's array changes the clone's as well.
	 */
	@SerializedName("supportedChargingModes")
	private VehicleList.Vehicle.SupportedChargingMode[] mSupportedChargingModes;

	/**
	 * These four fields carry no SerializedName key and start as empty objects, so their getters
	 * return non-null until a setter stores null; the two statistics fields below start as null
	 * instead.
	 */
	private VehicleStatus vehicleStatus = new VehicleStatus();

	private ChargingProfileData.ChargingProfile mChargingProfile = new ChargingProfileData.ChargingProfile();

	private RangeSpiderData.RangeSpider mRangeSpider = new RangeSpiderData.RangeSpider();

	private ArrayList<Poi> mLastDestinations = new ArrayList<Poi>();

	@SerializedName("breakdownNumber")
	private String mBreakdownNumber;

	@SerializedName("dealer")
	private VehicleList.Vehicle.DealerInfo mDealer;

	/**
	 * An int, so a missing key reads as 0.
	 */
	@SerializedName("yearOfConstruction")
	private int mYearOfConstruction;

	@SerializedName("intermodalRouting")
	private VehicleList.Vehicle.Activation mIntermodalRouting;

	@SerializedName("statisticsCommunityEnabled")
	private boolean mStatisticsCommunityEnabled;

	@SerializedName("statisticsCommunityAvailable")
	private boolean mStatisticsCommunityAvailable;

	private AllTripsContainer.StatisticsDataAllTrips mStatisticAllTripsData;

	private LastTripContainer.StatisticsDataLastTrip mStatisticLastTripData;

	/**
	 * Gson uses this no-argument constructor before applying the JSON, so these values survive
	 * only for keys the response omits; mFuelType, for one, reads DIESEL when no fuelType arrives.
	 */
	public Vehicle() {
		super();
		this.mLscType = "";
		this.mCountryCode = "";
		this.mOnlineSearchMode = VehicleList.Vehicle.OnlineSearchMode.NOT_SUPPORTED;
		this.mClimateFunction = VehicleList.Vehicle.ClimateFunction.NOT_SUPPORTED;
		this.mHasAlarmSystem = false;
		this.mFuelType = VehicleList.Vehicle.FuelType.DIESEL;
		this.mLicensePlate = "";
		this.mHub = VehicleList.Vehicle.Hub.HUB_ECE;
	}

	/**
	 * Strings and enum values are shared, which is harmless as they cannot change, while the
	 * dealer object and the charging-mode array are shared by reference and not copied.
	 */
	public Vehicle(final VehicleList.Vehicle vehicle) {
		super();
		this.mVin = vehicle.getVin();
		this.mModel = vehicle.getModel();
		this.mBodyType = vehicle.getBodyType();
		this.mDriveTrain = vehicle.getDriveTrain();
		this.mFuelType = vehicle.getFuelType();
		this.mColor = vehicle.getColor();
		this.mColorCode = vehicle.getColorCode();
		this.mBrand = vehicle.getBrand();
		this.mVehicleFinder = vehicle.getVehicleFinder();
		this.mHornBlow = vehicle.getHornBlow();
		this.mLightFlash = vehicle.getLightFlash();
		this.mDoorLock = vehicle.getDoorLock();
		this.mDoorUnlock = vehicle.getDoorUnlock();
		this.mClimateControl = vehicle.getClimateControl();
		this.mClimateNow = vehicle.getClimateNow();
		this.mChargingControl = vehicle.getChargingControl();
		this.mSupportedChargingModes = vehicle.getSupportedChargingModes();
		this.mSendPoi = vehicle.getSendPoi();
		this.mHub = vehicle.getHub();
		this.mBreakdownNumber = vehicle.getBrakedownNumber();
		this.mDealer = vehicle.getDealer();
		this.mYearOfConstruction = vehicle.getYearOfConstruction();
		this.mIntermodalRouting = vehicle.getIntermodalRouting();
		this.mStatisticsCommunityEnabled = vehicle.isStatisticsCommunityEnabled();
		this.mStatisticsCommunityAvailable = vehicle.isStatisticsCommunityAvailable();
		this.mLicensePlate = vehicle.getLicensePlate();
		this.mClimateFunction = vehicle.getClimateFunction();
		this.mOnlineSearchMode = vehicle.getOnlineSearchMode();
		this.mHasAlarmSystem = vehicle.getHasAlarmSystem();
		this.mCountryCode = vehicle.getCountryCode();
		this.mLscType = vehicle.getLscType();
		this.mRangeMap = vehicle.getRangeMap();
		this.mSupportLastDestinations = vehicle.getSupportLastDestinations();

		// Each held object is cloned only when the source has one. When the source's is null, this
		// vehicle keeps its own initial value: an empty object for status, profile, range spider
		// and destinations, null for the trip statistics. A source whose status was set to null
		// thus yields a copy with a fresh empty VehicleStatus.
		if (vehicle.getVehicleStatus() != null) {
			this.vehicleStatus = vehicle.getVehicleStatus().clone();
		}
		if (vehicle.getChargingProfile() != null) {
			this.mChargingProfile = vehicle.getChargingProfile().clone();
		}
		if (vehicle.getRangeSpider() != null) {
			// getRangeSpider() already hands back a clone, so this clones that copy once more; the
			// result stays independent of the source either way.
			this.mRangeSpider = vehicle.getRangeSpider().clone();
		}
		if (vehicle.getLastDestinations() != null) {
			// ArrayList.clone() copies only the list, so the Poi entries themselves are shared
			// with the source vehicle.
			this.mLastDestinations = (ArrayList<Poi>) vehicle.getLastDestinations().clone();
		}
		if (vehicle.getStatisticLastTripData() != null) {
			this.mStatisticLastTripData = vehicle.getStatisticLastTripData().clone();
		}
		if (vehicle.getStatisticAllTripsData() != null) {
			this.mStatisticAllTripsData = vehicle.getStatisticAllTripsData().clone();
		}
	}

	/**
	 * Sets only the VIN, the hub and five other builder values. Every other field keeps its Java
	 * default or field initializer, so model, brand, fuel type and all Activation flags are null.
	 * Every Activation-based supports predicate therefore returns false for such a vehicle.
	 */
	public Vehicle(final VehicleList.VehicleBuilder vb) {
		this.mLscType = vb.mLscType;
		this.mCountryCode = vb.mCountryCode;
		this.mOnlineSearchMode = vb.mOnlineSearchMode;
		this.mClimateFunction = vb.mClimateFunction;
		this.mHasAlarmSystem = vb.mHasAlarmSystem;
		this.mVin = vb.getVin();
		this.mHub = vb.mHub;
	}

	@Override
	public VehicleList.Vehicle clone() {
		return new VehicleList.Vehicle(this);
	}

	@Override
	public String toString() {
		// A null VIN or null status prints as "null" through string concatenation rather than
		// throwing.
		return mVin + " - " + vehicleStatus;
	}

	@Override
	public boolean equals(final Object o) {
		// Two vehicles match when both VINs are non-null and equal, whatever their other fields
		// hold, so two clones that differ only in status still compare equal. A vehicle whose VIN
		// is null equals no vehicle, itself included.
		boolean equals = false;

		if (o != null && o instanceof VehicleList.Vehicle) {
			final VehicleList.Vehicle vehicle = (VehicleList.Vehicle) o;

			if (this.getVin() != null && vehicle.getVin() != null && this.getVin().equals(vehicle.getVin())) {
				equals = true;
			}

		}

		return equals;
	}

	public String getVin() {
		return this.mVin;
	}

	public String getModel() {
		return this.mModel;
	}

	public String getBodyType() {
		return this.mBodyType;
	}

	public VehicleList.Vehicle.Drivetrain getDriveTrain() {
		return this.mDriveTrain;
	}

	public VehicleList.Vehicle.FuelType getFuelType() {
		return this.mFuelType;
	}

	public String getColor() {
		return this.mColor;
	}

	public String getColorCode() {
		return this.mColorCode;
	}

	public VehicleList.Vehicle.Brand getBrand() {
		return this.mBrand;
	}

	public VehicleList.Vehicle.Activation getVehicleFinder() {
		return this.mVehicleFinder;
	}

	public VehicleList.Vehicle.Activation getHornBlow() {
		return this.mHornBlow;
	}

	public VehicleList.Vehicle.Activation getLightFlash() {
		return this.mLightFlash;
	}

	public VehicleList.Vehicle.Activation getDoorLock() {
		return this.mDoorLock;
	}

	public VehicleList.Vehicle.Activation getDoorUnlock() {
		return this.mDoorUnlock;
	}

	public VehicleList.Vehicle.Activation getClimateControl() {
		return this.mClimateControl;
	}

	public VehicleList.Vehicle.Activation getClimateNow() {
		return this.mClimateNow;
	}

	public VehicleList.Vehicle.Activation getChargingControl() {
		return this.mChargingControl;
	}

	public VehicleList.Vehicle.SupportedChargingMode[] getSupportedChargingModes() {
		return mSupportedChargingModes;
	}

	public VehicleList.Vehicle.Activation getSendPoi() {
		return this.mSendPoi;
	}

	public VehicleList.Vehicle.Hub getHub() {
		return this.mHub;
	}

	public String getLicensePlate() {
		return this.mLicensePlate;
	}

	public VehicleList.Vehicle.ClimateFunction getClimateFunction() {
		return this.mClimateFunction;
	}

	public VehicleList.Vehicle.OnlineSearchMode getOnlineSearchMode() {
		return this.mOnlineSearchMode;
	}

	public boolean getHasAlarmSystem() {
		return this.mHasAlarmSystem;
	}

	public String getCountryCode() {
		return this.mCountryCode;
	}

	public String getLscType() {
		return this.mLscType;
	}

	public void setLscType(String mLscType) {
		this.mLscType = mLscType;
	}

	public void setVin(final String vin) {
		this.mVin = vin;
	}

	public void setModel(final String model) {
		this.mModel = model;
	}

	public void setBodyType(final String bodyType) {
		this.mBodyType = bodyType;
	}

	public void setDriveTrain(final VehicleList.Vehicle.Drivetrain mDriveTrain) {
		this.mDriveTrain = mDriveTrain;
	}

	public void setColor(final String color) {
		this.mColor = color;
	}

	public void setColorCode(final String mColorCode) {
		this.mColorCode = mColorCode;
	}

	public void setBrand(final VehicleList.Vehicle.Brand brand) {
		this.mBrand = brand;
	}

	public void setVehicleFinder(final VehicleList.Vehicle.Activation vehicleFinder) {
		this.mVehicleFinder = vehicleFinder;
	}

	public void setHornBlow(final VehicleList.Vehicle.Activation hornBlow) {
		this.mHornBlow = hornBlow;
	}

	public void setLightFlash(final VehicleList.Vehicle.Activation lightFlash) {
		this.mLightFlash = lightFlash;
	}

	public void setDoorLock(final VehicleList.Vehicle.Activation doorLock) {
		this.mDoorLock = doorLock;
	}

	public void setDoorUnlock(final VehicleList.Vehicle.Activation doorUnlock) {
		this.mDoorUnlock = doorUnlock;
	}

	public void setClimateControl(final VehicleList.Vehicle.Activation climateControl) {
		this.mClimateControl = climateControl;
	}

	public void setClimateFunction(final VehicleList.Vehicle.ClimateFunction mClimateFunction) {
		this.mClimateFunction = mClimateFunction;
	}

	public void setChargingControl(final VehicleList.Vehicle.Activation chargingControl) {
		this.mChargingControl = chargingControl;
	}

	public void setClimateNow(final VehicleList.Vehicle.Activation climateNow) {
		this.mClimateNow = climateNow;
	}

	public void setSupportedChargingModes(VehicleList.Vehicle.SupportedChargingMode[] mSupportedChargingModes) {
		this.mSupportedChargingModes = mSupportedChargingModes;
	}

	public void setSendPoi(final VehicleList.Vehicle.Activation sendPoi) {
		this.mSendPoi = sendPoi;
	}

	/**
	 * May return null after setVehicleStatus(null); the copy constructor then gives the copy a
	 * fresh empty status instead.
	 */
	public VehicleStatus getVehicleStatus() {
		return this.vehicleStatus;
	}

	public void setVehicleStatus(VehicleStatus vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}
	
	public ChargingProfileData.ChargingProfile getChargingProfile() {
		return mChargingProfile;
	}

	public void setChargingProfile(ChargingProfileData.ChargingProfile chargingProfile) {
		this.mChargingProfile = chargingProfile;
	}

	public RangeSpiderData.RangeSpider getRangeSpider() {
		// Returns a clone, unlike the other getters, so changes to the returned spider do not
		// reach this vehicle; a changed one has to be stored back with setRangeSpider.
		return mRangeSpider != null ? mRangeSpider.clone() : null;
	}

	public void setRangeSpider(RangeSpiderData.RangeSpider rangeSpider) {
		this.mRangeSpider = rangeSpider;
	}

	public ArrayList<Poi> getLastDestinations() {
		// Returns the live list, so adding to it changes this vehicle directly.
		return mLastDestinations;
	}

	public void setLastDestinations(ArrayList<Poi> lastDestinations) {
		this.mLastDestinations = lastDestinations;
	}

	public String getBrakedownNumber() {
		return mBreakdownNumber;
	}

	public void setBrakedownNumber(final String brakedownNumber) {
		this.mBreakdownNumber = brakedownNumber;
	}

	public VehicleList.Vehicle.DealerInfo getDealer() {
		return mDealer;
	}

	public void setDealer(final VehicleList.Vehicle.DealerInfo mDealer) {
		this.mDealer = mDealer;
	}

	public int getYearOfConstruction() {
		return mYearOfConstruction;
	}

	public void setYearOfConstruction(int yearOfConstruction) {
		this.mYearOfConstruction = yearOfConstruction;
	}

	public VehicleList.Vehicle.Activation getIntermodalRouting() {
		return mIntermodalRouting;
	}

	public void setIntermodalRouting(VehicleList.Vehicle.Activation intermodalRouting) {
		this.mIntermodalRouting = intermodalRouting;
	}

	public boolean isStatisticsCommunityEnabled() {
		return mStatisticsCommunityEnabled;
	}

	public void setStatisticsCommunityEnabled(boolean statisticsCommunityEnabled) {
		this.mStatisticsCommunityEnabled = statisticsCommunityEnabled;
	}

	public boolean isStatisticsCommunityAvailable() {
		return mStatisticsCommunityAvailable;
	}

	public void setStatisticsCommunityAvailable(boolean statisticsCommunityAvailable) {
		this.mStatisticsCommunityAvailable = statisticsCommunityAvailable;
	}

	public AllTripsContainer.StatisticsDataAllTrips getStatisticAllTripsData() {
		return mStatisticAllTripsData;
	}

	public void setStatisticAllTripsData(AllTripsContainer.StatisticsDataAllTrips statisticAllTripsData) {
		this.mStatisticAllTripsData = statisticAllTripsData;
	}

	public LastTripContainer.StatisticsDataLastTrip getStatisticLastTripData() {
		return mStatisticLastTripData;
	}

	public void setStatisticLastTripData(LastTripContainer.StatisticsDataLastTrip statisticLastTripData) {
		this.mStatisticLastTripData = statisticLastTripData;
	}

	public boolean supportsDoorUnlock() {
		// A function counts as supported when its flag is ACTIVATED or NOT_ACTIVATED, and null or
		// any other value means unsupported; the matching is...Activated methods below accept only
		// ACTIVATED.
		return (this.getDoorUnlock() == VehicleList.Vehicle.Activation.ACTIVATED || this.getDoorUnlock() == VehicleList.Vehicle.Activation.NOT_ACTIVATED);
	}

	public boolean supportsDoorLock() {
		return (this.getDoorLock() == VehicleList.Vehicle.Activation.ACTIVATED || this.getDoorLock() == VehicleList.Vehicle.Activation.NOT_ACTIVATED);
	}

	public boolean supportsHornBlow() {
		return (this.getHornBlow() == VehicleList.Vehicle.Activation.ACTIVATED || this.getHornBlow() == VehicleList.Vehicle.Activation.NOT_ACTIVATED);
	}

	public boolean supportsLightFlash() {
		return (this.getLightFlash() == VehicleList.Vehicle.Activation.ACTIVATED || this.getLightFlash() == VehicleList.Vehicle.Activation.NOT_ACTIVATED);
	}

	public boolean supportsVehicleFinder() {
		// The finder also counts DRIVER_DISABLED as supported, and isVehicleFinderActivated treats
		// that value as activated too.
		return (this.getVehicleFinder() == VehicleList.Vehicle.Activation.ACTIVATED
				|| this.getVehicleFinder() == VehicleList.Vehicle.Activation.DRIVER_DISABLED || this.getVehicleFinder() == VehicleList.Vehicle.Activation.NOT_ACTIVATED);
	}

	public boolean supportsClimateNow() {
		return (this.getClimateNow() == VehicleList.Vehicle.Activation.ACTIVATED || this.getClimateNow() == VehicleList.Vehicle.Activation.NOT_ACTIVATED);
	}

	public boolean supportsClimateControl() {
		// Climate control uses timer values in place of ACTIVATED: START_TIMER, DEPARTURE_TIMER or
		// NOT_ACTIVATED mean supported, while ACTIVATED on its own returns false. Reads the field
		// directly rather than through the getter.
		return (this.mClimateControl == VehicleList.Vehicle.Activation.START_TIMER
				|| this.mClimateControl == VehicleList.Vehicle.Activation.DEPARTURE_TIMER
				|| this.mClimateControl == VehicleList.Vehicle.Activation.NOT_ACTIVATED);
	}

	public boolean supportsDepartureTimerMode() {
		// True only for DEPARTURE_TIMER; a START_TIMER vehicle supports climate control but not
		// this mode.
		return (this.mClimateControl == VehicleList.Vehicle.Activation.DEPARTURE_TIMER);
	}

	public boolean supportsSendPoi() {
		return (this.getSendPoi() == VehicleList.Vehicle.Activation.ACTIVATED || this.getSendPoi() == VehicleList.Vehicle.Activation.NOT_ACTIVATED);
	}

	public boolean isDoorUnlockActivated() {
		return (this.getDoorUnlock() == VehicleList.Vehicle.Activation.ACTIVATED);
	}

	public boolean isDoorLockActivated() {
		return (this.getDoorLock() == VehicleList.Vehicle.Activation.ACTIVATED);
	}

	public boolean isHornBlowActivated() {
		return (this.getHornBlow() == VehicleList.Vehicle.Activation.ACTIVATED);
	}

	public boolean isLightFlashActivated() {
		return (this.getLightFlash() == VehicleList.Vehicle.Activation.ACTIVATED);
	}

	public boolean isVehicleFinderActivated() {
		return (this.getVehicleFinder() == VehicleList.Vehicle.Activation.ACTIVATED || this.getVehicleFinder() == VehicleList.Vehicle.Activation.DRIVER_DISABLED);
	}

	public boolean isClimateNowActivated() {
		return (this.getClimateNow() == VehicleList.Vehicle.Activation.ACTIVATED);
	}

	public boolean isClimateControlActivated() {
		// Body type "F18" with a drivetrain whose name() is "PHEV" reports false before the timer
		// check runs, and a null drivetrain skips straight to that check. For example,
		// DEPARTURE_TIMER on an F18 PHEV gives false, while the same flag on any other body type
		// gives true.
		if ("F18".equals(this.getBodyType()) && this.getDriveTrain() != null && "PHEV".equals(this.getDriveTrain().name())) {
			return false;
		} else {
			return (mClimateControl == VehicleList.Vehicle.Activation.START_TIMER || mClimateControl == VehicleList.Vehicle.Activation.DEPARTURE_TIMER);
		}

	}

	public boolean isSendPoiActivated() {
		return (this.getSendPoi() == VehicleList.Vehicle.Activation.ACTIVATED);
	}

	public boolean supportsParkHeating() {
		// Reads mClimateFunction, not an Activation flag, so for a vehicle built from a
		// VehicleBuilder this check can still pass.
		return mClimateFunction == VehicleList.Vehicle.ClimateFunction.PARK_HEATING;
	}

	public VehicleList.Vehicle.Activation getRangeMap() {
		return mRangeMap;
	}

	public void setRangeMap(VehicleList.Vehicle.Activation mRangeMap) {
		this.mRangeMap = mRangeMap;
	}

	public VehicleList.Vehicle.Activation getSupportLastDestinations() {
		return mSupportLastDestinations;
	}

	public void setSupportLastDestinations(VehicleList.Vehicle.Activation supportLastDestinations) {
		this.mSupportLastDestinations = supportLastDestinations;
	}

	public boolean isConventional() {
		// False for a null drivetrain as well as for every value other than CONV.
		return this.mDriveTrain == VehicleList.Vehicle.Drivetrain.CONV;
	}

	public boolean isAnyRsNotActivated() {
		// True when any of seven flags is NOT_ACTIVATED: door lock, door unlock, finder, light
		// flash, horn, climate now and climate control. Send POI, charging control and the other
		// flags are not checked. Calling equals on the constant keeps null fields from throwing.
		boolean rsNotActivated = false;
		rsNotActivated = rsNotActivated || VehicleList.Vehicle.Activation.NOT_ACTIVATED.equals(mDoorLock);
		rsNotActivated = rsNotActivated || VehicleList.Vehicle.Activation.NOT_ACTIVATED.equals(mDoorUnlock);
		rsNotActivated = rsNotActivated || VehicleList.Vehicle.Activation.NOT_ACTIVATED.equals(mVehicleFinder);
		rsNotActivated = rsNotActivated || VehicleList.Vehicle.Activation.NOT_ACTIVATED.equals(mLightFlash);
		rsNotActivated = rsNotActivated || VehicleList.Vehicle.Activation.NOT_ACTIVATED.equals(mHornBlow);
		rsNotActivated = rsNotActivated || VehicleList.Vehicle.Activation.NOT_ACTIVATED.equals(mClimateNow);
		rsNotActivated = rsNotActivated || VehicleList.Vehicle.Activation.NOT_ACTIVATED.equals(mClimateControl);
		return rsNotActivated;
	}

    public boolean isBMWBrand() {
        return (getBrand() != null && getBrand() == VehicleList.Vehicle.Brand.BMW);
    }

    public boolean isBMW_iBrand() {
        // Accepts either of two brand constants, BMW_I or BMWi, and a null brand returns false.
        return (getBrand() != null && (getBrand() == VehicleList.Vehicle.Brand.BMW_I || getBrand() == VehicleList.Vehicle.Brand.BMWi));
    }


	public enum FuelType {
		DIESEL, PETROL
	}

	/**
	 * Charging modes the vehicle accepts; their names are sent as the plug filter of charging
	 * station searches.
	 */
	public enum SupportedChargingMode {
		AC, DC
	}

	/**
	 * The dealer of the vehicle as the vehicle list names it; it carries no coordinates.
	 */
	public static class DealerInfo {

		/**
		 * DealerInfo has no setters, and a key missing from the JSON leaves its getter returning
		 * null.
		 */
		@SerializedName("name")
		private String mName;

		@SerializedName("street")
		private String mStreet;

		@SerializedName("postalCode")
		private String mPostalCode;

		@SerializedName("city")
		private String mCity;

		@SerializedName("country")
		private String mCountry;

		@SerializedName("phone")
		private String mPhone;

		public String getName() {
			return mName;
		}

		public String getStreet() {
			return mStreet;
		}

		public String getPostalCode() {
			return mPostalCode;
		}

		public String getCity() {
			return mCity;
		}

		public String getCountry() {
			return mCountry;
		}

		public String getPhone() {
			return mPhone;
		}
	}
}
}
