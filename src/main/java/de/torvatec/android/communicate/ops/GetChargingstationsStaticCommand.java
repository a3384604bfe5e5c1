package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;
import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

class GetChargingstationsStaticCommand extends c {

	@Override
	public b a() {
		return new GetChargingstationsStaticOperation();
	}

	@Override
	public Intent a(r dispatcher, Intent op) {
		// Only camera latitude, longitude and radius are copied into the new bundle.
		Bundle extras = new Bundle();
		// A request without extras makes the getters below throw.
		Bundle opExtras = op.getExtras();
		// Absent keys become 0.0 or 0, so a missing radius is sent as zero.
		extras.putDouble("de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CAMARA_LATITUDE", opExtras.getDouble("de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CAMARA_LATITUDE"));
		extras.putDouble("de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CAMARA_LONGITUDE", opExtras.getDouble("de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.CAMARA_LONGITUDE"));
		extras.putInt("de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.RADIUS", opExtras.getInt("de.torvatec.android.communicate.ops.CDCommChargingStaticService.extras.RADIUS"));
		return dispatcher.a("de.torvatec.android.communicate.ops.CDCommChargingStaticService.actions.GET_CHARGINGSTATIONS_STATIC", extras);
	}

}
