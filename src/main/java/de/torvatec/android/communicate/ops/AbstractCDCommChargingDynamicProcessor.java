package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationProcessor;

/**
 * Base processor for CDCommChargingDynamicService. It resolves actions through that service's
 * static CONFIG registry.
 */
public abstract class AbstractCDCommChargingDynamicProcessor extends OperationProcessor {
	@Override
	protected Operation createOperation(String action) {
		// An unregistered action makes the lookup return null, so this call throws
		// NullPointerException.
		return CDCommChargingDynamicService.CONFIG.getOperationConfigurationRegistry().getOperationConfiguration(action).createOperation();
	}

	/**
	 * Creates an instance of the processor using the given service and with the auto stop setting set to `autoStop`.
	 */
	public AbstractCDCommChargingDynamicProcessor(OperationService service, boolean autoStop) {
		super(service, autoStop);
	}
}
