/*
 * Gives the charging-filter service its operation registry, which is built together with the
 * configuration object and returned unchanged on every call.
 */
package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationConfigurationRegistry;
import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

public abstract class AbstractCDCommChargingFilterServiceConfiguration extends OperationServiceConfiguration{
	private OperationConfigurationRegistry mOperationConfigurationRegistry = new CDCommChargingFilterServiceOperationConfigurationRegistry();
	
	@Override
	public OperationConfigurationRegistry getOperationConfigurationRegistry() {
		return mOperationConfigurationRegistry;
	}
}
