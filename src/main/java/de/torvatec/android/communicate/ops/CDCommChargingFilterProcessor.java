/*
 * Hands the owning operation service and a fixed true flag to the abstract charging filter
 * processor base, adding nothing else.
 */
package de.torvatec.android.communicate.ops;

import com.robotoworks.mechanoid.ops.OperationService;

/**
 * Processor of CDCommChargingFilterService.
 */
public class CDCommChargingFilterProcessor extends AbstractCDCommChargingFilterProcessor {
	public CDCommChargingFilterProcessor(OperationService service) {
		super(service, true);
	}
}
