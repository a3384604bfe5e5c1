/*
 * Base for the bike operation service, holding its shared operation configuration and handing the
 * library a processor bound to this service.
 */
package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;
import com.robotoworks.mechanoid.ops.OperationProcessor;
import com.robotoworks.mechanoid.ops.OperationServiceConfiguration;

public abstract class AbstractCDCommBikeService extends OperationService {
    /**
     * Built once when the class is initialized; the processor reads it as
     * CDCommBikeService.CONFIG, which is this same static field.
     */
    public static final OperationServiceConfiguration CONFIG = new CDCommBikeServiceConfiguration();

    /**
     * Creates an instance of CDCommBikeService using the auto stop setting set to `autoStop`.
     */
    public AbstractCDCommBikeService(boolean autoStop) {
        super(autoStop);
    }

    @Override
    protected OperationProcessor createProcessor() {
        return new CDCommBikeProcessor(this);
    }
}
