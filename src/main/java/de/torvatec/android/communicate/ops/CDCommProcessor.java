/*
 * Hands the owning operation service and a fixed true flag to the abstract processor base and adds
 * nothing else.
 */
package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;

/**
 * Processor of CDCommService.
 */
public class CDCommProcessor extends AbstractCDCommProcessor {
	public CDCommProcessor(OperationService service) {
		super(service, true);
	}
}
