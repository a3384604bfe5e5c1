package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationProcessor;

/**
 * Base processor for CDCommService. Actions resolve through CDCommService's static CONFIG
 * registry.
 */
public abstract class AbstractCDCommProcessor extends OperationProcessor {
	@Override
	protected Operation createOperation(String action) {
		// An action that is not registered returns null here, so the call throws
		// NullPointerException.
		return CDCommService.CONFIG.getOperationConfigurationRegistry().getOperationConfiguration(action).createOperation();
	}

	/**
	 * Creates an instance of the processor using the given service and with the auto stop setting set to `autoStop`.
	 */
	public AbstractCDCommProcessor(OperationService service, boolean autoStop) {
		super(service, autoStop);
	}
}
