package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationProcessor;

/**
 * Base processor for CDCommChargingStaticService. It uses that service's static CONFIG registry
 * for lookups.
 */
public abstract class AbstractCDCommChargingStaticProcessor extends OperationProcessor {
	@Override
	protected Operation createOperation(String action) {
		// An unregistered action yields null here and a NullPointerException on the call.
		return CDCommChargingStaticService.CONFIG.getOperationConfigurationRegistry().getOperationConfiguration(action).createOperation();
	}

	/**
	 * Creates an instance of the processor using the given service and with the auto stop setting set to `autoStop`.
	 */
	public AbstractCDCommChargingStaticProcessor(OperationService service, boolean autoStop) {
		super(service, autoStop);
	}
}
