package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.d;
import com.robotoworks.mechanoid.ops.t;

public abstract class AbstractCDCommChargingFilterServiceConfiguration extends t{
	/**
	 * Built once, when the configuration is constructed.
	 */
	private d mOperationConfigurationRegistry = new CDCommChargingFilterServiceOperationConfigurationRegistry();
	
	@Override
	public d getOperationConfigurationRegistry() {
		return mOperationConfigurationRegistry;
	}
}
