package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.k;
import com.robotoworks.mechanoid.ops.t;

/**
 * Base service for login, token, vehicle and trip requests. CONFIG is static, so all instances
 * share it.
 */
public abstract class AbstractCDCommService extends OperationService {
    public static final t CONFIG = new CDCommServiceConfiguration();

    /**
     * Creates an instance of CDCommService using the auto stop setting set to `autoStop`.
     */
    public AbstractCDCommService(boolean autoStop) {
        super(autoStop);
    }

    @Override
    protected k createProcessor() {
        // The new processor is bound to this service instance.
        return new CDCommProcessor(this);
    }
}
