package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.d;
import com.robotoworks.mechanoid.ops.t;

public abstract class AbstractCDCommLocalSearchServiceConfiguration extends t{
	/**
	 * Built once, when the configuration object is created.
	 */
	private d mOperationConfigurationRegistry = new CDCommLocalSearchServiceOperationConfigurationRegistry();
	
	@Override
	public d getOperationConfigurationRegistry() {
		return mOperationConfigurationRegistry;
	}
}
