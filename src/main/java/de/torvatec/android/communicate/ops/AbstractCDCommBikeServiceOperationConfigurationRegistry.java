/*
 * Maps action strings to operation configurations for the bike service, filling a HashMap in the
 * constructor and answering lookups from it. The only action registered here is GET_BIKES.
 */
package de.torvatec.android.communicate.ops;

import java.util.HashMap;

import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationConfigurationRegistry;

public abstract class AbstractCDCommBikeServiceOperationConfigurationRegistry extends OperationConfigurationRegistry{

	private HashMap<String, OperationConfiguration> mOperationConfigurations;
	
	
	public AbstractCDCommBikeServiceOperationConfigurationRegistry() {
		mOperationConfigurations = new HashMap<String, OperationConfiguration>();
		// The map must already exist here, since registration writes into it; an override of the
		// register method runs before a subclass's own fields are set.
		registerOperationConfigurations();
	}
	
	protected void registerOperationConfigurations() {
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommBikeService.actions.GET_BIKES", 
				new GetBikesCommand());
	}

	protected void registerOperationConfiguration(String action,
			OperationConfiguration factory) {
		mOperationConfigurations.put(action, factory);
	}
	
	@Override
	public OperationConfiguration getOperationConfiguration(String action) {
		// Returns null for any action that was never registered.
		return mOperationConfigurations.get(action);
	}
}
