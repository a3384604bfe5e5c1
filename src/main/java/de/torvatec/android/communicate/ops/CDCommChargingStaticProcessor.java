/*
 * Hands the owning operation service and a fixed true flag to the abstract static charging
 * processor base, adding nothing else.
 */
package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;

/**
 * Processor of CDCommChargingStaticService.
 */
public class CDCommChargingStaticProcessor extends AbstractCDCommChargingStaticProcessor {
	public CDCommChargingStaticProcessor(OperationService service) {
		super(service, true);
	}
}
