package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.OperationProcessor;
import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

/**
 * Base service for login, token, vehicle and trip requests. CONFIG is static, so all instances
 * share it.
 */
public abstract class AbstractCDCommService extends OperationService {
    public static final OperationServiceConfiguration CONFIG = new CDCommServiceConfiguration();

    /**
     * Creates an instance of CDCommService using the auto stop setting set to `autoStop`.
     */
    public AbstractCDCommService(boolean autoStop) {
        super(autoStop);
    }

    @Override
    protected OperationProcessor createProcessor() {
        // The new processor is bound to this service instance.
        return new CDCommProcessor(this);
    }
}
