/*
 * Hands the owning operation service and a fixed true flag to the abstract local-search processor
 * base, adding nothing else.
 */
package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;

/**
 * Processor of CDCommLocalSearchService.
 */
public class CDCommLocalSearchProcessor extends AbstractCDCommLocalSearchProcessor {
	public CDCommLocalSearchProcessor(OperationService service) {
		super(service, true);
	}
}
