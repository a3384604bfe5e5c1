/*
 * Maps action strings to operation configurations for the charging-dynamic service: the
 * constructor creates a HashMap and fills it, and getOperationConfiguration answers from it. Two
 * actions are registered, GET_CHARGINGSTATIONS_DYNAMIC and
 * CHECK_FOR_CHARGINGSTATIONS_FILTER_INFO_UNREQUESTED.
 */
package de.torvatec.android.communicate.ops;

import java.util.HashMap;

import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationConfigurationRegistry;

public abstract class AbstractCDCommChargingDynamicServiceOperationConfigurationRegistry extends OperationConfigurationRegistry{

	private HashMap<String, OperationConfiguration> mOperationConfigurations;
	
	
	public AbstractCDCommChargingDynamicServiceOperationConfigurationRegistry() {
		mOperationConfigurations = new HashMap<String, OperationConfiguration>();
		// Runs after the map is assigned, because each registration puts into it.
		registerOperationConfigurations();
	}
	
	protected void registerOperationConfigurations() {
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.GET_CHARGINGSTATIONS_DYNAMIC", 
				new GetChargingstationsDynamicCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.CHECK_FOR_CHARGINGSTATIONS_FILTER_INFO_UNREQUESTED", 
				new CheckChargingstationsFilterInfoCommand());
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
