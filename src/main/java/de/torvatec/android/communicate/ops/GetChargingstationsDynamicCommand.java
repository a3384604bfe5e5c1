package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;
import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

class GetChargingstationsDynamicCommand extends c {

	@Override
	public b a() {
		return new GetChargingstationsDynamicOperation();
	}

	@Override
	public Intent a(r dispatcher, Intent op) {
		// Only the IDS string survives into the forwarded bundle.
		Bundle extras = new Bundle();
		Bundle opExtras = op.getExtras();
		// Needs non-null extras; a missing IDS key is forwarded as null.
		extras.putString("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.IDS", opExtras.getString("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.IDS"));
		return dispatcher.a("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.GET_CHARGINGSTATIONS_DYNAMIC", extras);
	}

}
