package de.torvatec.android.communicate.ops.contact;

import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationProcessor;
import com.robotoworks.mechanoid.ops.OperationService;

/**
 * Processor of CDCommContactService: looks each action up in the service's CONFIG registry.
 */
public class CDCommContactProcessor extends OperationProcessor {
	public CDCommContactProcessor(OperationService service) {
		super(service, true);
	}

	@Override
	protected Operation createOperation(String action) {
		// The lookup result is dereferenced at once, so every action sent to this service needs an
		// entry in CONFIG's registry.
		return CDCommContactService.CONFIG.getOperationConfigurationRegistry().getOperationConfiguration(action).createOperation();
	}
}
