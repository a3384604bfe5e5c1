/*
 * Maps action strings to operation configurations for the charging-static service, filling a
 * HashMap in the constructor and answering lookups from it. The only action registered is
 * GET_CHARGINGSTATIONS_STATIC.
 */
package de.torvatec.android.communicate.ops;

import java.util.HashMap;

import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationConfigurationRegistry;

public abstract class AbstractCDCommChargingStaticServiceOperationConfigurationRegistry extends OperationConfigurationRegistry{

	private HashMap<String, OperationConfiguration> mOperationConfigurations;
	
	
	public AbstractCDCommChargingStaticServiceOperationConfigurationRegistry() {
		mOperationConfigurations = new HashMap<String, OperationConfiguration>();
		// Runs after the map is assigned, because each registration puts into it.
		registerOperationConfigurations();
	}
	
	protected void registerOperationConfigurations() {
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommChargingStaticService.actions.GET_CHARGINGSTATIONS_STATIC", 
				new GetChargingstationsStaticCommand());
	}

	protected void registerOperationConfiguration(String action,
			OperationConfiguration factory) {
		// A second registration under the same action replaces the first.
		mOperationConfigurations.put(action, factory);
	}
	
	@Override
	public OperationConfiguration getOperationConfiguration(String action) {
		// An action string that was not registered yields null.
		return mOperationConfigurations.get(action);
	}
}
