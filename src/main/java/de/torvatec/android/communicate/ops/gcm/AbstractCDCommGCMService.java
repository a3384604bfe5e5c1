package de.torvatec.android.communicate.ops.gcm;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.k;
import com.robotoworks.mechanoid.ops.t;

@SuppressWarnings(value = {"deprecation", "unchecked"})
public abstract class AbstractCDCommGCMService extends OperationService{
    // Shared GCM service configuration holding the registry of push operations.
    public static final t CONFIG = new CDCommGCMServiceConfiguration();

    @Override
    protected k createProcessor() {
	    // Each service instance gets its own processor bound to this service.
	    return new CDCommGCMProcessor(this);
	}

	public AbstractCDCommGCMService(boolean debug) {
		super(debug);
	}
}
