/*
 * Maps action strings to operation configurations for the main service: the constructor creates a
 * HashMap and fills it with twelve actions, and getOperationConfiguration answers lookups from it.
 * The processor reaches this registry through the service's static CONFIG and calls
 * createOperation on whatever the lookup returns.
 */
package de.torvatec.android.communicate.ops;

import java.util.HashMap;

import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationConfigurationRegistry;

public abstract class AbstractCDCommServiceOperationConfigurationRegistry extends OperationConfigurationRegistry{

	private HashMap<String, OperationConfiguration> mOperationConfigurations;
	
	
	public AbstractCDCommServiceOperationConfigurationRegistry() {
		mOperationConfigurations = new HashMap<String, OperationConfiguration>();
		// Must follow the map assignment, since every registration writes into the map; an
		// override of the register method also runs before a subclass's own field initializers.
		registerOperationConfigurations();
	}
	
	protected void registerOperationConfigurations() {
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommService.actions.LOGIN", 
				new LoginCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommService.actions.LOGOUT", 
				new LogoutCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommService.actions.REFRESH_TOKEN", 
				new RefreshTokenCommand());
		// Three entries, this one, REQUEST_CHARGING_PROFILE and REQUEST_ALL_TRIPS_DATA, register
		// objects named IntentFactory rather than Command; the map stores them like any other
		// OperationConfiguration.
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_ALL_VEHICLES", 
				new RequestAllVehiclesIntentFactory());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_VEHICLE_ALL_DETAILS", 
				new RequestVehicleAllDetailsCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommService.actions.SET_VEHICLE_SELECTED", 
				new SetVehicleSelectedCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_VEHICLE_STATUS", 
				new RequestVehicleStatusCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_CHARGING_PROFILE", 
				new RequestChargingProfileIntentFactory());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_VEHICLE", 
				new RequestVehicleCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_ALL_TRIPS_DATA", 
				new RequestAllTripsDataIntentFactory());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_LAST_TRIP_DATA", 
				new RequestLastTripDataCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_RANGE_SPIDER", 
				new RequestRangeSpiderCommand());
	}

	protected void registerOperationConfiguration(String action,
			OperationConfiguration factory) {
		// HashMap.put replaces any earlier entry, so registering the same action twice keeps only
		// the later configuration.
		mOperationConfigurations.put(action, factory);
	}
	
	@Override
	public OperationConfiguration getOperationConfiguration(String action) {
		// Returns null for an action that was never registered, for example one with a misspelled
		// prefix.
		return mOperationConfigurations.get(action);
	}
}
