/*
 * Hands the owning operation service and a fixed true flag to the abstract dynamic charging
 * processor base, adding nothing else.
 */
package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;

/**
 * Processor of CDCommChargingDynamicService.
 */
public class CDCommChargingDynamicProcessor extends AbstractCDCommChargingDynamicProcessor {
	public CDCommChargingDynamicProcessor(OperationService service) {
		super(service, true);
	}
}
