/*
 * Gives the GCM service its operation registry; one registry is created per configuration object
 * and returned on every call.
 */
package de.torvatec.android.communicate.ops.gcm;

import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

@SuppressWarnings("deprecation")
public abstract class AbstractCDCommGCMServiceConfiguration extends OperationServiceConfiguration {

	/**
	 * The registry fills its table in its own constructor, so it is complete once this field is
	 * set.
	 */
	private com.robotoworks.mechanoid.ops.OperationConfigurationRegistry mOperationConfigurationRegistry = new CDCommGCMServiceOperationConfigurationRegistry();
	
	public AbstractCDCommGCMServiceConfiguration() {}
	
    @Override
    public com.robotoworks.mechanoid.ops.OperationConfigurationRegistry getOperationConfigurationRegistry() {
        return mOperationConfigurationRegistry;
    }

}
