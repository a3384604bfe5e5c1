package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.d;
import com.robotoworks.mechanoid.ops.t;

public abstract class AbstractCDCommBikeServiceConfiguration extends t{
	/**
	 * The registry is built once per configuration object, when the configuration is created.
	 */
	private d mOperationConfigurationRegistry = new CDCommBikeServiceOperationConfigurationRegistry();
	
	@Override
	public d getOperationConfigurationRegistry() {
		return mOperationConfigurationRegistry;
	}
}
