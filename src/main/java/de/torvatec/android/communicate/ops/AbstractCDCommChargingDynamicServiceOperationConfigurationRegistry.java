package de.torvatec.android.communicate.ops;

import java.util.HashMap;

import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.d;

/**
 * Maps the dynamic charging actions to the objects registered for them.
 */
public abstract class AbstractCDCommChargingDynamicServiceOperationConfigurationRegistry extends d{

	private HashMap<String, c> mOperationConfigurations;
	
	
	public AbstractCDCommChargingDynamicServiceOperationConfigurationRegistry() {
		// The map is created before registration runs, because registration writes into it.
		mOperationConfigurations = new HashMap<String, c>();
		registerOperationConfigurations();
	}
	
	protected void registerOperationConfigurations() {
		// Both keys must match the action strings used on intents sent to this service exactly.
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.GET_CHARGINGSTATIONS_DYNAMIC", 
				new GetChargingstationsDynamicCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.CHECK_FOR_CHARGINGSTATIONS_FILTER_INFO_UNREQUESTED", 
				new CheckChargingstationsFilterInfoCommand());
	}

	protected void registerOperationConfiguration(String action,
			c factory) {
		// A later registration for the same action replaces the earlier one.
		mOperationConfigurations.put(action, factory);
	}
	
	@Override
	public c getOperationConfiguration(String action) {
		// Returns null for an unknown action.
		return mOperationConfigurations.get(action);
	}
}
