package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.d;
import com.robotoworks.mechanoid.ops.t;

public abstract class AbstractCDCommChargingDynamicServiceConfiguration extends t{
	/**
	 * Created once, together with the configuration that holds it.
	 */
	private d mOperationConfigurationRegistry = new CDCommChargingDynamicServiceOperationConfigurationRegistry();
	
	@Override
	public d getOperationConfigurationRegistry() {
		return mOperationConfigurationRegistry;
	}
}
