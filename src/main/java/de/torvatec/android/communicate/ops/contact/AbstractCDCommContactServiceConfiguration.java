package de.torvatec.android.communicate.ops.contact;

import com.robotoworks.mechanoid.ops.d;
import com.robotoworks.mechanoid.ops.t;

/**
 * Supplies the registry the service uses to resolve incoming action names.
 */
@SuppressWarnings("deprecation")
public abstract class AbstractCDCommContactServiceConfiguration extends t {

	/**
	 * Built once per configuration instance, so all lookups through it share one map.
	 */
	private d mOperationConfigurationRegistry = new CDCommContactServiceOperationConfigurationRegistry();
	
	public AbstractCDCommContactServiceConfiguration() {}
	
    @Override
    public d getOperationConfigurationRegistry() {
        return mOperationConfigurationRegistry;
    }
    
}
