package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationProcessor;

/**
 * Base processor for CDCommBikeService. It looks up each action in that service's shared CONFIG
 * registry rather than keeping its own table.
 */
public abstract class AbstractCDCommBikeProcessor extends OperationProcessor {
	@Override
	protected Operation createOperation(String action) {
		// An action with no registered entry makes the lookup return null, so this call throws
		// NullPointerException.
		return CDCommBikeService.CONFIG.getOperationConfigurationRegistry().getOperationConfiguration(action).createOperation();
	}

	/**
	 * Creates an instance of the processor using the given service and with the auto stop setting set to `autoStop`.
	 */
	public AbstractCDCommBikeProcessor(OperationService service, boolean autoStop) {
		super(service, autoStop);
	}
}
