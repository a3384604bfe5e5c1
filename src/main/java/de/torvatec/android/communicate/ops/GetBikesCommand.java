package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;
import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

class GetBikesCommand extends c {
    @Override
    public b a() {
        return new GetBikesOperation();
    }

    @Override
    public Intent a(r dispatcher, Intent op) {
        // Only latitude and longitude are copied; any other request extra is dropped.
        Bundle extras = new Bundle();
        Bundle opExtras = op.getExtras();
        // Needs non-null extras; an absent key yields 0.0 rather than an error.
        extras.putDouble("de.torvatec.android.communicate.ops.CDCommBikeService.extras.LAT", opExtras.getDouble("de.torvatec.android.communicate.ops.CDCommBikeService.extras.LAT"));
        extras.putDouble("de.torvatec.android.communicate.ops.CDCommBikeService.extras.LON", opExtras.getDouble("de.torvatec.android.communicate.ops.CDCommBikeService.extras.LON"));
        return dispatcher.a("de.torvatec.android.communicate.ops.CDCommBikeService.actions.GET_BIKES", extras);
    }
}
