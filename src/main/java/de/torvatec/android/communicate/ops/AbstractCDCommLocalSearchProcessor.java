package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationProcessor;

/**
 * Base processor for CDCommLocalSearchService. It resolves actions through that service's static
 * CONFIG registry.
 */
public abstract class AbstractCDCommLocalSearchProcessor extends OperationProcessor {
	@Override
	protected Operation createOperation(String action) {
		// An unregistered action makes this lookup null and the call throw NullPointerException.
		return CDCommLocalSearchService.CONFIG.getOperationConfigurationRegistry().getOperationConfiguration(action).createOperation();
	}

	/**
	 * Creates an instance of the processor using the given service and with the auto stop setting set to `autoStop`.
	 */
	public AbstractCDCommLocalSearchProcessor(OperationService service, boolean autoStop) {
		super(service, autoStop);
	}
}
