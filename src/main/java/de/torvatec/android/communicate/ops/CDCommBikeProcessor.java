/*
 * Hands the owning operation service and a fixed true flag to the abstract bike processor base and
 * adds nothing else.
 */
package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;

/**
 * Processor of CDCommBikeService.
 */
public class CDCommBikeProcessor extends AbstractCDCommBikeProcessor {
	public CDCommBikeProcessor(OperationService service) {
		super(service, true);
	}
}
