/*
 * Base for the contact operation service: it holds one static configuration shared by all
 * instances and creates the processor, and subclasses supply the debug flag passed to
 * OperationService.
 */
package de.torvatec.android.communicate.ops.contact;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.OperationProcessor;
import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

@SuppressWarnings(value = {"deprecation", "unchecked"})
public abstract class AbstractCDCommContactService extends OperationService{
    public static final OperationServiceConfiguration CONFIG = new CDCommContactServiceConfiguration();

    // The processor is built with this service instance.
    @Override
    protected OperationProcessor createProcessor() {
	    return new CDCommContactProcessor(this);
	}

	public AbstractCDCommContactService(boolean debug) {
		super(debug);
	}
}
