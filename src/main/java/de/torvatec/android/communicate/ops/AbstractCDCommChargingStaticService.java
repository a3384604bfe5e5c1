/*
 * Base for the charging-static operation service: it owns one static configuration, whose registry
 * maps actions to operations, and creates a processor bound to this service when the library needs
 * one.
 */
package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.OperationProcessor;
import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

public abstract class AbstractCDCommChargingStaticService extends OperationService {
    /**
     * Created once at class initialization and shared by every instance; the processor looks it up
     * as CDCommChargingStaticService.CONFIG.
     */
    public static final OperationServiceConfiguration CONFIG = new CDCommChargingStaticServiceConfiguration();

    /**
     * Creates an instance of CDCommChargingStaticService using the auto stop setting set to `autoStop`.
     */
    public AbstractCDCommChargingStaticService(boolean autoStop) {
        super(autoStop);
    }

    @Override
    protected OperationProcessor createProcessor() {
        return new CDCommChargingStaticProcessor(this);
    }
}
