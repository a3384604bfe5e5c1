/*
 * Subclass of Vehicle whose overridden capability getters report the functions as unavailable: the
 * Activation getters return NOT_SUPPORTED and the supports methods return false. Identity getters
 * such as getVin and getModel return the fixed strings held in its final fields. Several overrides
 * only forward to Vehicle, so those results come from whatever state the base class holds for this
 * instance. clone() hands back the instance itself, while getVehicleStatus, getChargingProfile and
 * getRangeSpider build new objects on each call.
 */
package de.torvatec.android.remote.model.dto;

import de.torvatec.android.remote.model.dto.AllTripsContainer.StatisticsDataAllTrips;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.LastTripContainer.StatisticsDataLastTrip;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

import java.util.ArrayList;

/**
 * Stand-in vehicle with fixed placeholder values that supports no remote functions.
 */
public class PlaceholderVehicle extends Vehicle {
    
    /**
     * getVin and the status built in getVehicleStatus both read placeholderVin, so the two report
     * the same identifier.
     */
    private final String placeholderVin = "placeholderVin";
    
    private final String placeholderBodyType = "placeholderBodyType";
    
    private final String placeholderModel = "placeholderModel";
    
    private final String placeholderLicensePlate = "placeholderLicensePlate";
    
    private final String placeholderLscType = "placeholderLscType";
    
    private final String placeholderColor = "placeholderColor";
    
    private final String placeholderColorCode = "placeholderColorCode";

    private final String placeholderCountryCode = "placeholderCountryCode";

    private final String placeholderBreakdownNumber = "placeholderBreakdownNumber";

    /**
     * Returns this same object instead of a copy, so a caller that clones and then modifies the
     * result changes this instance.
     */
    @Override
    public Vehicle clone() {
        return this;
    }
    
    @Override
    public String toString() {
        return "Empty vehicle placeholder";
    }
    
    @Override
    public Activation getVehicleFinder() {
        return Activation.NOT_SUPPORTED;
    }

    /**
     * Fixed enum constants here and in getFuelType, getBrand and getHub mean callers always get a
     * non-null value whatever the base fields hold.
     */
    @Override
    public Drivetrain getDriveTrain() {
        return Drivetrain.CONV;
    }
    
    @Override
    public Activation getHornBlow() {
        return Activation.NOT_SUPPORTED;
    }
    
    @Override
    public Activation getIntermodalRouting() {
        return Activation.NOT_SUPPORTED;
    }
    
    @Override
    public Activation getLightFlash() {
        return Activation.NOT_SUPPORTED;
    }
    
    @Override
    public Activation getDoorLock() {
        return Activation.NOT_SUPPORTED;
    }

    @Override
    public Activation getDoorUnlock() {
        return Activation.NOT_SUPPORTED;
    }

    @Override
    public Activation getClimateControl() {
        return Activation.NOT_SUPPORTED;
    }

    @Override
    public Activation getClimateNow() {
        return Activation.NOT_SUPPORTED;
    }
    @Override
    public Activation getChargingControl() {
        return Activation.NOT_SUPPORTED;
    }
    
    @Override
    public Activation getSendPoi() {
        return Activation.NOT_SUPPORTED;
    }
    @Override
    public Activation getRangeMap() {
        return Activation.NOT_SUPPORTED;
    }
    
    /**
     * Uses ClimateFunction's own NOT_SUPPORTED constant rather than Activation's, matching the
     * return type of this getter.
     */
    @Override
    public ClimateFunction getClimateFunction() {
        return ClimateFunction.NOT_SUPPORTED;
    }
    
    @Override
    public boolean getHasAlarmSystem() {
        return false;
    }
    
    @Override
    public FuelType getFuelType() {
        return FuelType.DIESEL;
    }
    
    @Override
    public Brand getBrand() {
        return Brand.BMW;
    }
    
    @Override
    public Hub getHub() {
        return Hub.HUB_ECE;
    }

    @Override
    public String getCountryCode() {
        return placeholderCountryCode;
    }

    @Override
    public OnlineSearchMode getOnlineSearchMode() {
        return OnlineSearchMode.NOT_SUPPORTED;
    }
    
    @Override
    public String getVin() {
        return placeholderVin;
    }
    
    @Override
    public String getBodyType() {
        return placeholderBodyType;
    }
    
    @Override
    public String getModel() {
        return placeholderModel;
    }
    
    @Override
    public String getLscType() {
        return placeholderLscType;
    }
    
    @Override
    public String getLicensePlate() {
        return placeholderLicensePlate;
    }
    
    @Override
    public String getColor() {
        return placeholderColor;
    }
    
    @Override
    public String getColorCode() {
        return placeholderColorCode;
    }
    
    /**
     * Overrides the base method under its spelling getBrakedownNumber and returns
     * placeholderBreakdownNumber.
     */
    @Override
    public String getBrakedownNumber() {
        return placeholderBreakdownNumber;
    }

    /**
     * Creates a new anonymous VehicleStatus on every call, overriding only getVin and getPosition;
     * all other status methods keep VehicleStatus's own behaviour, and two calls return distinct
     * objects.
     */
    @Override
    public VehicleStatus getVehicleStatus() {
        VehicleStatus status = new VehicleStatus() {

            @Override
            public String getVin() {
                return placeholderVin;
            }

            @Override
            public Position getPosition() {
                // Builds a fresh Position from (0, 0) each time, so changes to a returned position
                // are not kept.
                return new Position(0, 0);
            }
        };
        return status;
    }

    @Override
    public boolean supportsVehicleFinder() {
        return false;
    }

    @Override
    public boolean supportsHornBlow() {
        return false;
    }

    @Override
    public boolean supportsLightFlash() {
        return false;
    }

    @Override
    public boolean supportsDoorLock() {
        return false;
    }

    @Override
    public boolean supportsDoorUnlock() {
        return false;
    }

    @Override
    public boolean supportsClimateControl() {
        return false;
    }

    @Override
    public boolean supportsClimateNow() {
        return false;
    }

    /**
     * supportsDepartureTimerMode and supportsParkHeating have no matching Activation getter
     * overridden here, so only these boolean checks report them as unavailable.
     */
    @Override
    public boolean supportsDepartureTimerMode() {
        return false;
    }

    @Override
    public boolean supportsSendPoi() {
        return false;
    }

    @Override
    public boolean supportsParkHeating() {
        return false;
    }

    /**
     * Forwards to Vehicle, so the modes come from the base class's state for this instance.
     */
    @Override
    public SupportedChargingMode[] getSupportedChargingModes() {
        return super.getSupportedChargingModes();
    }

    /**
     * Returns a new ChargingProfile from its no-argument constructor on each call, so edits to the
     * returned profile are lost on the next call; getRangeSpider behaves the same way.
     */
    @Override
    public ChargingProfile getChargingProfile() {
        return new ChargingProfile();
    }

    @Override
    public RangeSpider getRangeSpider() {
        return new RangeSpider();
    }

    @Override
    public Activation getSupportLastDestinations() {
        return Activation.NOT_SUPPORTED;
    }

    /**
     * Like getDealer and getYearOfConstruction below, this only forwards to Vehicle and adds no
     * behaviour of its own.
     */
    @Override
    public ArrayList<Poi> getLastDestinations() {
        return super.getLastDestinations();
    }

    @Override
    public DealerInfo getDealer() {
        return super.getDealer();
    }

    @Override
    public int getYearOfConstruction() {
        return super.getYearOfConstruction();
    }
    /**
     * Both community flags are false, so the community statistics count as neither enabled nor
     * available.
     */
    @Override
    public boolean isStatisticsCommunityEnabled() {
        return false;
    }
    
    @Override
    public boolean isStatisticsCommunityAvailable() {
        return false;
    }

    /**
     * Trip statistics, for all trips and the last trip alike, come from Vehicle unchanged.
     */
    @Override
    public StatisticsDataAllTrips getStatisticAllTripsData() {
        return super.getStatisticAllTripsData();
    }

    @Override
    public StatisticsDataLastTrip getStatisticLastTripData() {
        return super.getStatisticLastTripData();
    }

}
