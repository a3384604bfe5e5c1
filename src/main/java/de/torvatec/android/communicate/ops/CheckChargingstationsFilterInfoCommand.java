package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

/**
 * The operation created is the unrequested check-for-filter-info one, matching the action string
 * rather than the class name.
 */
class CheckChargingstationsFilterInfoCommand extends c {

	@Override
	public b a() {
		return new CheckForChargingstationsFilterInfoUnrequestedOperation();
	}

	@Override
	public Intent a(r dispatcher, Intent op) {
		return dispatcher.a("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.CHECK_FOR_CHARGINGSTATIONS_FILTER_INFO_UNREQUESTED",
							op.getExtras());
	}

}
