/*
 * Supplies the contact service's operation registry; the registry is built once per configuration
 * object and the same instance is returned on every lookup.
 */
package de.torvatec.android.communicate.ops.contact;

import com.robotoworks.mechanoid.ops.OperationConfigurationRegistry;
import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

@SuppressWarnings("deprecation")
public abstract class AbstractCDCommContactServiceConfiguration extends OperationServiceConfiguration {

	/**
	 * The registry fills its table in its own constructor, so it is complete once this field is
	 * set.
	 */
	private OperationConfigurationRegistry mOperationConfigurationRegistry = new CDCommContactServiceOperationConfigurationRegistry();
	
	public AbstractCDCommContactServiceConfiguration() {}
	
    @Override
    public OperationConfigurationRegistry getOperationConfigurationRegistry() {
        return mOperationConfigurationRegistry;
    }
    
}
