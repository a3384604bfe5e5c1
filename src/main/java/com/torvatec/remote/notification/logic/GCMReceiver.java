package com.torvatec.remote.notification.logic;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

import de.torvatec.android.common.util.L;

/**
 * The GCMReceiver overrides the service class name so that the own GCM
 * intent service is used.
 * 
 */
public class GCMReceiver extends GCMBroadcastReceiver {

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getGCMIntentServiceClassName(Context context) {
        L.debug("MCV Push", " getGCMIntentServiceClassName");
        // Must match this service's fully qualified name; renaming or moving GCMIntentService
        // without updating it stops message delivery.
        return "com.torvatec.remote.notification.logic.GCMIntentService";
    }
}
