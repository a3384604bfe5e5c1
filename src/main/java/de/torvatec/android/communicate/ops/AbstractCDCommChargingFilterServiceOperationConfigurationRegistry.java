/*
 * Maps action strings to operation configurations for the charging-filter service: the constructor
 * creates a HashMap and fills it, and getOperationConfiguration answers from it. Two actions are
 * registered, GET_CHARGING_STATION and GET_CHARGING_STATION_FILTER.
 */
package de.torvatec.android.communicate.ops;

import java.util.HashMap;

import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationConfigurationRegistry;

public abstract class AbstractCDCommChargingFilterServiceOperationConfigurationRegistry extends OperationConfigurationRegistry{

	private HashMap<String, OperationConfiguration> mOperationConfigurations;
	
	
	public AbstractCDCommChargingFilterServiceOperationConfigurationRegistry() {
		mOperationConfigurations = new HashMap<String, OperationConfiguration>();
		// Runs after the map is assigned, because each registration puts into it.
		registerOperationConfigurations();
	}
	
	protected void registerOperationConfigurations() {
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION", 
				new GetChargingStationCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION_FILTER", 
				new GetChargingStationFilterCommand());
	}

	protected void registerOperationConfiguration(String action,
			OperationConfiguration factory) {
		// HashMap.put replaces an earlier entry, so registering the same action twice keeps only
		// the later configuration.
		mOperationConfigurations.put(action, factory);
	}
	
	@Override
	public OperationConfiguration getOperationConfiguration(String action) {
		// An action string that was not registered yields null.
		return mOperationConfigurations.get(action);
	}
}
