/*
 * Maps action strings to operation configurations for the local-search service: the constructor
 * fills a HashMap with four actions, and getOperationConfiguration answers from it. Each key must
 * equal, character for character, the action an intent carries, or the lookup misses.
 */
package de.torvatec.android.communicate.ops;

import java.util.HashMap;

import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationConfigurationRegistry;

public abstract class AbstractCDCommLocalSearchServiceOperationConfigurationRegistry extends OperationConfigurationRegistry{

	private HashMap<String, OperationConfiguration> mOperationConfigurations;
	
	
	public AbstractCDCommLocalSearchServiceOperationConfigurationRegistry() {
		mOperationConfigurations = new HashMap<String, OperationConfiguration>();
		// Runs after the map is assigned, because each registration puts into it.
		registerOperationConfigurations();
	}
	
	protected void registerOperationConfigurations() {
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.GET_LOCAL_SEARCH", 
				new GetLocalSearchCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.GET_LAST_DESTINATIONS", 
				new GetLastDestinationsCommand());
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.CALC_DISTANCE2_CAR_POI", 
				new CalcDistance2CarPoiCommand());
		// This key equals AbstractCalcDistance2CarAllOperation.ACTION_CALC_DISTANCE2_CAR_ALL, so
		// an intent from that class's newIntent carries this action, and the processor's
		// createOperation with it reaches CalcDistance2CarAllCommand.
		registerOperationConfiguration("de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.CALC_DISTANCE2_CAR_ALL", 
				new CalcDistance2CarAllCommand());
	}

	protected void registerOperationConfiguration(String action,
			OperationConfiguration factory) {
		mOperationConfigurations.put(action, factory);
	}
	
	@Override
	public OperationConfiguration getOperationConfiguration(String action) {
		// An action string that was not registered yields null.
		return mOperationConfigurations.get(action);
	}
}
