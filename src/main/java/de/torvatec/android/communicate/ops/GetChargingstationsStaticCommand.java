/*
 * Creates the GET_CHARGINGSTATIONS_STATIC operation. A pending request of that action is
 * identified by camera latitude, camera longitude and radius, and every other extra is ignored.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class GetChargingstationsStaticCommand extends OperationConfiguration {

	@Override
	public Operation createOperation() {
		return new GetChargingstationsStaticOperation();
	}

	@Override
	public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
		// Builds a fresh bundle of the three matching keys, and op must carry extras. For example,
		// two requests at the same camera position with radius 10 give equal bundles, while radius
		// 10 and radius 20 give bundles that differ in RADIUS. Missing values read as 0.
		Bundle extras = new Bundle();
		Bundle opExtras = op.getExtras();
		extras.putDouble("de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CAMARA_LATITUDE", opExtras.getDouble("de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CAMARA_LATITUDE"));
		extras.putDouble("de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CAMARA_LONGITUDE", opExtras.getDouble("de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CAMARA_LONGITUDE"));
		extras.putInt("de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.RADIUS", opExtras.getInt("de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.RADIUS"));
		return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommChargingStaticService.actions.GET_CHARGINGSTATIONS_STATIC", extras);
	}

}
