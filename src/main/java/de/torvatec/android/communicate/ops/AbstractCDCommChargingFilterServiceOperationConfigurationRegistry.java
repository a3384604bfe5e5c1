package de.torvatec.android.communicate.ops;

import java.util.HashMap;

import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.d;

/**
 * Maps the charging filter service actions to the objects registered for them.
 */
public abstract class AbstractCDCommChargingFilterServiceOperationConfigurationRegistry extends d{

	private HashMap<String, c> mOperationConfigurations;
	
	
	public AbstractCDCommChargingFilterServiceOperationConfigurationRegistry() {
		// The map must be created before the registration call fills it.
		mOperationConfigurations = new HashMap<String, c>();
		registerOperationConfigurations();
	}
	
	protected void registerOperationConfigurations() {
		// The keys must equal the action strings used on the intents, character for character.
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION", 
				new GetChargingStationCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION_FILTER", 
				new GetChargingStationFilterCommand());
	}

	protected void registerOperationConfiguration(String action,
			c factory) {
		// Duplicate actions overwrite the earlier registration.
		mOperationConfigurations.put(action, factory);
	}
	
	@Override
	public c getOperationConfiguration(String action) {
		// Returns null when the action is not registered.
		return mOperationConfigurations.get(action);
	}
}
