package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

/**
 * Builds the REFRESH_TOKEN action intent, passing on every extra of the incoming request.
 */
class RefreshTokenCommand extends c {
    @Override
    public b a() {
        return new RefreshTokenOperation();
    }

    @Override
    public Intent a(r dispatcher, Intent op) {
        return dispatcher.a("de.torvatec.android.communicate.ops.CDCommService.actions.REFRESH_TOKEN", op.getExtras());
    }
}
