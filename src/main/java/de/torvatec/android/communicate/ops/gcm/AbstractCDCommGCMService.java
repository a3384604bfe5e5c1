/*
 * Base for the GCM operation service, built like the contact service: one static configuration
 * shared by all instances, plus a processor factory.
 */
package de.torvatec.android.communicate.ops.gcm;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.OperationProcessor;
import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

@SuppressWarnings(value = {"deprecation", "unchecked"})
public abstract class AbstractCDCommGCMService extends OperationService{
    public static final OperationServiceConfiguration CONFIG = new CDCommGCMServiceConfiguration();

    @Override
    protected OperationProcessor createProcessor() {
	    // The processor is built with this service instance.
	    return new CDCommGCMProcessor(this);
	}

	public AbstractCDCommGCMService(boolean debug) {
		super(debug);
	}
}
