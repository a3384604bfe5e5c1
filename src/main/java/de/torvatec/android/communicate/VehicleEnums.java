package de.torvatec.android.communicate;

/** class VehicleEnums enumeration of vehicle properties and states */
public class VehicleEnums
{
	public enum Brand
	{
		BMW,
		BMW_I,
		BMWi,
		MINI,
		RR,
	}

	/** enum Hub server on which a VIN was registered */
	public enum Hub
	{
		HUB_ECE,
		HUB_US,
		HUB_CN,
	}

	/**
	 * Single-letter marker string; its only meaning here is the value itself, so keep it unchanged
	 * wherever it is compared or sent.
	 */
	public static final String OVERRIDETIMER = "R";

	/** enum Drivetrain type summary of underlying drivetrain */
	public enum Drivetrain
	{
		/**
		 * Both OTTO and PETROL variants exist, as do bare PHEV, CONV and HEV, so code switching on
		 * drivetrain must handle each constant rather than assume one spelling.
		 */
		CONV_OTTO,
		CONV_DIESEL,
		HEV_OTTO,
		HEV_DIESEL,
		PHEV_OTTO,
		PHEV_DIESEL,
		BEV_REX,
		BEV,
		CONV_PETROL,
		HEV_PETROL,
		PHEV_PETROL,
		PHEV,
		CONV,
		HEV,
	}

	public enum RangeUnit
	{
		KM,
		MLS,
	}

	/** Reasons for the vin data update on the MOP */
	public enum UpdateReason
	{
		/**
		 * Constant names are kept as spelled, including CHARGIN_STARTED and CHARGING_INTERRUPED;
		 * renaming them changes their name() and valueOf() strings.
		 */
		CHARGIN_STARTED,

		PREDICTION_UPDATE,
		TEMPORARY_POWER_SUPPLY_FAILURE,

		CHARGING_DONE,
		CHARGING_INTERRUPED,
		CHARGING_PAUSED,
		VEHICLE_SHUTDOWN,

		ON_DEMAND,

		NO_LSC_TRIGGER,
		NO_CYCLIC_RECHARGING,
		CYCLIC_RECHARGING,

		DOOR_STATE_CHANGED,
		VEHICLE_SECURED,
		VEHICLE_SHUTDOWN_SECURED,
		VEHICLE_MOVING,
		VEHICLE_UNSECURED,

		/**
		 * Fallback constant; keep it when adding reasons so unmatched values still have somewhere
		 * to land.
		 */
		UNKNOWN
	}

	/** enum ChargingEndResult for vehicle-side determination if charging finished successfully */
	public enum ChargingEndResult
	{
		SUCCESS, FAILED, UNKNOWN
	}

	/** enum ChargingEndReason vehicle-side determination why did charging stop/fail */
	public enum ChargingEndReason
	{
		UNKNOWN,
		CHARGING_GOAL_REACHED,
		END_REQUESTED_BY_DRIVER,
		CONNECTOR_REMOVED,
		POWERGRID_FAILED,
		HV_SYSTEM_FAILURE,
		CHARGING_STATION_FAILURE,
		PARKING_LOCK_FAILED,
		NO_PARKING_LOCK,
	}

	/**
	 * enum ChargingStatus vehicle-side determination if vehicle is currently/will start charging
	 * after connect
	 */
	public enum ChargingStatus
	{
		/**
		 * Declaration order fixes ordinal(), so insert new states at the end if ordinals are
		 * stored or compared.
		 */
		CHARGING, WAITING_FOR_CHARGING, FINISHED_FULLY_CHARGED, FINISHED_NOT_FULL, NOT_CHARGING, ERROR, INVALID
	}

	public enum ConnectionStatus
	{
		/** no vehicle connected */
		DISCONNECTED,
		/** a vehicle is connected */
		CONNECTED,
		/** error state */
		ERROR,
		/** vehicle could not be reached */
		UNKNOWN
	}

	public enum DoorLockState
	{
		UNLOCK, SELECTIVE_LOCKED, LOCKED, SECURED, INVALID
	}

	/** class LightStatus enumeration of light states */
	public enum LightStatus
	{
		/** the light is off */
		OFF,
		/** the left indicator is on */
		LEFT,
		/** the right indicator is on */
		RIGHT,
		/** the lights are on, but the direction/combination can not exactly be determined */
		INVALID,
		/** all indicators are on */
		ON
	}

	public enum OnlineSearchMode
	{
		NOT_SUPPORTED, LIST, MAP
	}

	public enum OpeningState
	{
		/** the window or roof is open */
		OPEN,
		/** the window or roof is closed */
		CLOSED,
		/** the state of the component could not be read out */
		INVALID,
		/** the window or roof is in an intermediate state */
		INTERMEDIATE,
		/** the window or roof is in an intermediate tilted state */
		INTERMEDIATE_TILT,
		/** the window or roof is open tilted */
		OPEN_TILT
	}

	public enum CbsMapping
	{
		/**
		 * Each constant carries a fixed numeric service id, unrelated to declaration order; look
		 * up by getCbsId(), never by ordinal().
		 */
		BRAKE_PADS_FRONT(2), BRAKE_PADS_REAR(6), BRAKE_FLUID(3), VEHICLE_CHECK(100), VEHICLE_TUEV(
				32), EMISSION_CHECK(33), OIL(1);

		private final int mCbsId;

		CbsMapping(int cbsId)
		{
			mCbsId = cbsId;
		}

		public int getCbsId()
		{
			return mCbsId;
		}
	}

	/**
	 * Mixes activation states with timer and range-shape kinds, so a value is only meaningful for
	 * the feature that reported it.
	 */
	public enum Activation
	{
		NOT_SUPPORTED,
		NOT_ACTIVATED,
		ACTIVATED,
		DRIVER_DISABLED,
		SINGLE_TIMER,
		TWO_TIMES_TIMER,
		START_TIMER,
		DEPARTURE_TIMER,
		WEEKLY_PLANNER,
		AVAILABLE,
		NOT_AVAILABLE,
		RANGE_CIRCLE,
		RANGE_POLYGON,
		SUPPORTED
	}

	public enum ClimateFunction
	{
		NOT_SUPPORTED, VENTILATION, PARK_HEATING, AIRCONDITIONING
	}
}
