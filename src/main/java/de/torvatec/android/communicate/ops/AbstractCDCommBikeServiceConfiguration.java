/*
 * Supplies the bike service's operation registry, creating one registry per configuration object
 * and returning that same instance on every call.
 */
package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationConfigurationRegistry;
import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

public abstract class AbstractCDCommBikeServiceConfiguration extends OperationServiceConfiguration{
	private OperationConfigurationRegistry mOperationConfigurationRegistry = new CDCommBikeServiceOperationConfigurationRegistry();
	
	@Override
	public OperationConfigurationRegistry getOperationConfigurationRegistry() {
		return mOperationConfigurationRegistry;
	}
}
