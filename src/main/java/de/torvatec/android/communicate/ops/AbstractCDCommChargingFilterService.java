/*
 * Base for the charging-filter operation service: it owns one static configuration, whose registry
 * maps actions to operations, and creates a processor bound to this service when the library needs
 * one.
 */
package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.OperationProcessor;
import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

public abstract class AbstractCDCommChargingFilterService extends OperationService {
    /**
     * Created once at class initialization and shared by every instance; the processor looks it up
     * as CDCommChargingFilterService.CONFIG.
     */
    public static final OperationServiceConfiguration CONFIG = new CDCommChargingFilterServiceConfiguration();

    /**
     * Creates an instance of CDCommChargingFilterService using the auto stop setting set to `autoStop`.
     */
    public AbstractCDCommChargingFilterService(boolean autoStop) {
        super(autoStop);
    }

    @Override
    protected OperationProcessor createProcessor() {
        return new CDCommChargingFilterProcessor(this);
    }
}
