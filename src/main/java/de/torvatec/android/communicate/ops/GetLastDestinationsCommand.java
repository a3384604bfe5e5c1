package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

/**
 * Builds the GET_LAST_DESTINATIONS action intent, passing on every extra of the incoming request.
 */
class GetLastDestinationsCommand extends c {

	@Override
	public b a() {
		return new GetLastDestinationsOperation();
	}

	@Override
	public Intent a(r dispatcher, Intent op) {
		return dispatcher.a("de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.GET_LAST_DESTINATIONS", op.getExtras());
	}

}
