package de.torvatec.android.communicate.ops.gcm;

import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationProcessor;
import com.robotoworks.mechanoid.ops.OperationService;

/**
 * Processor of CDCommGCMService: looks each action up in the service's CONFIG registry.
 */
public class CDCommGCMProcessor extends OperationProcessor {
	public CDCommGCMProcessor(OperationService service) {
		super(service, true);
	}

	@Override
	protected Operation createOperation(String action) {
		// The lookup result is dereferenced at once, so every action sent here needs an entry in
		// CONFIG's registry.
		return CDCommGCMService.CONFIG.getOperationConfigurationRegistry().getOperationConfiguration(action).createOperation();
	}
}
