package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

/**
 * Builds the GET_CHARGING_STATION action intent, passing on every extra of the incoming request.
 */
class GetChargingStationCommand extends c {
	@Override
	public b a() {
		return new GetChargingStationOperation();
	}

	@Override
	public Intent a(r dispatcher, Intent op) {
		return dispatcher.a("de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION", op.getExtras());
	}
}
