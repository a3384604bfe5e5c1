/*
 * Creates the GET_CHARGINGSTATIONS_DYNAMIC operation and matches pending requests of that action
 * by their IDS string alone.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class GetChargingstationsDynamicCommand extends OperationConfiguration {

	@Override
	public Operation createOperation() {
		return new GetChargingstationsDynamicOperation();
	}

	@Override
	public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
		// Just the IDS extra is copied, so requests for the same ids string match whatever their
		// other extras are. A missing IDS is copied as null.
		Bundle extras = new Bundle();
		Bundle opExtras = op.getExtras();
		extras.putString("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.IDS", opExtras.getString("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.IDS"));
		return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.GET_CHARGINGSTATIONS_DYNAMIC", extras);
	}

}
