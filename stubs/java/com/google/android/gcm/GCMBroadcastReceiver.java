// Stand-in for the GCM client library's GCMBroadcastReceiver (com.google.android.gcm, gcm.jar),
// which no registry serves: hands REGISTRATION and RECEIVE broadcasts to the app's intent service.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String className = getGCMIntentServiceClassName(context);
        intent.setClassName(context, className);
        // No wake lock is held here, unlike the library.
        context.startService(intent);
    }

    /** The intent service that gets the broadcasts: {@code <package>.GCMIntentService} by default. */
    protected String getGCMIntentServiceClassName(Context context) {
        return context.getPackageName() + ".GCMIntentService";
    }
}
