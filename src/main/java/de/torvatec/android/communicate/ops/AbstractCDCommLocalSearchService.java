/*
 * Base for the local-search operation service: it owns one static configuration, whose action
 * registry its processor consults, and creates that processor bound to this service.
 */
package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.OperationProcessor;
import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

public abstract class AbstractCDCommLocalSearchService extends OperationService {
    /**
     * Created once at class initialization; the processor reads it as
     * CDCommLocalSearchService.CONFIG, the same static field.
     */
    public static final OperationServiceConfiguration CONFIG = new CDCommLocalSearchServiceConfiguration();

    /**
     * Creates an instance of CDCommLocalSearchService using the auto stop setting set to `autoStop`.
     */
    public AbstractCDCommLocalSearchService(boolean autoStop) {
        super(autoStop);
    }

    @Override
    protected OperationProcessor createProcessor() {
        return new CDCommLocalSearchProcessor(this);
    }
}
