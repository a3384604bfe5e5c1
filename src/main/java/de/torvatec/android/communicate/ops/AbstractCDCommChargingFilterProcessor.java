package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationProcessor;

/**
 * Base processor for CDCommChargingFilterService. Actions resolve through that service's static
 * CONFIG registry.
 */
public abstract class AbstractCDCommChargingFilterProcessor extends OperationProcessor {
	@Override
	protected Operation createOperation(String action) {
		// An action missing from the registry yields null here and a NullPointerException on the
		// call.
		return CDCommChargingFilterService.CONFIG.getOperationConfigurationRegistry().getOperationConfiguration(action).createOperation();
	}

	/**
	 * Creates an instance of the processor using the given service and with the auto stop setting set to `autoStop`.
	 */
	public AbstractCDCommChargingFilterProcessor(OperationService service, boolean autoStop) {
		super(service, autoStop);
	}
}
