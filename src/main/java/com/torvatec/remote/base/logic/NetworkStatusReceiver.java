/*
 * Logs connectivity changes: an info entry with the network type and subtype when a network is
 * connected or connecting, and a warning otherwise.
 */
package com.torvatec.remote.base.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.torvatec.android.common.util.L;

/**
 * Effectively eases debugging of network problems ;-)
 * 
 */
public class NetworkStatusReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION))
        {
            final ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when there is no default network, and that case
            // counts as not connected.
            final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            final boolean isConnectedToInternet =
                    activeNetwork != null && (activeNetwork.isConnectedOrConnecting());

            // The type and subtype names are only read in this branch, where activeNetwork is
            // known to be non-null.
            if (isConnectedToInternet)
            {
                // %B prints the boolean in upper case, for example TRUE.
                L.info("NetworkStatusReceiver",
                        "Network connectivity status changed. Device has internet connection: %B via "
                                + "%s [%s]",
                        isConnectedToInternet, activeNetwork.getTypeName(),
                        activeNetwork.getSubtypeName());
            }
            else
            {
                L.warn("NetworkStatusReceiver",
                        "Network connectivity status changed. Device has internet connection: %B",
                        isConnectedToInternet);
            }

        }

    }
}
