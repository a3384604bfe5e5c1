package de.torvatec.android.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import de.torvatec.android.remote.model.dto.AllTripsContainer.StatisticsDataAllTrips;
import de.torvatec.android.remote.model.dto.LastTripContainer.StatisticsDataLastTrip;

/**
 * Sends local broadcasts to inform UI components about the progress of the communication components.
 * <p>
 * Components receiving broadcasts don't need to know which library is putting them out on the bus. They would
 * subscribe to state changes and use the data they need.
 * </p>
 */
public class RemoteBroadcaster
{

	/**
	 * Register the receiver for local broadcast
	 * 
	 * @param receiver - The BroadcastReceiver to register
	 * @param filter - The IntentFilter to filter
	 */
	public static synchronized boolean registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		// A null context, receiver or filter registers nothing and returns false instead of
		// throwing.
		if (context != null && receiver != null && filter != null) {
			// LocalBroadcastManager delivers only inside this process, so receivers registered
			// here never get system-wide broadcasts.
			getBroadcastManager(context).registerReceiver(receiver, filter);
			return true;
		}
		return false;
	}

	/**
	 * Unregister the receiver from local broadcaster
	 * 
	 * @param receiver The BroadCastReceiver to unregister
	 */
	public static synchronized boolean unregisterReceiver(Context context, BroadcastReceiver receiver) {
		// Returns true whenever the arguments are non-null, even if the receiver was never
		// registered.
		if (context != null && receiver != null) {
			getBroadcastManager(context).unregisterReceiver(receiver);
			return true;
		}
		return false;
	}

	private static LocalBroadcastManager getBroadcastManager(Context context) {
		return LocalBroadcastManager.getInstance(context);
	}

	/**
	 * The "com.torvatec.remote.offline" extra carries readFromCache, so receivers can tell cached data
	 * from fresh data.
	 */
	public static void sendAllTripsData(Context context, StatisticsDataAllTrips data, boolean readFromCache) {
		Log.d("RemoteBroadcaster", "Broadcast - sendAllTripsData - Source offline: " + readFromCache);
		// Receivers match on these action and extra strings; renaming any of them breaks every
		// listener that filters on it.
		Intent intent = new Intent("com.torvatec.remote.AllTrips").putExtra("com.torvatec.remote.AllTripsData", data);
		intent.putExtra("com.torvatec.remote.offline", readFromCache);
		getBroadcastManager(context).sendBroadcast(intent);
	}

	public static void sendStatisticsResetData(Context context, boolean success) {
		Log.d("RemoteBroadcaster", "Broadcast - sendStatisticsResetData");
		Intent intent = new Intent("com.torvatec.remote.StatisticsReset").putExtra("com.torvatec.remote.StatisticsReset_Success", success);
		getBroadcastManager(context).sendBroadcast(intent);
	}

	public static void sendLastTripData(Context context, StatisticsDataLastTrip data, boolean readFromCache) {
		Log.d("RemoteBroadcaster", "Broadcast - sendLastTripData - Source offline: " + readFromCache);
		Intent intent = new Intent("com.torvatec.remote.LastTrip").putExtra("com.torvatec.remote.LastTripData", data);
		intent.putExtra("com.torvatec.remote.offline", readFromCache);
		getBroadcastManager(context).sendBroadcast(intent);
	}

	/**
	 * This broadcast carries no vehicle data, only the offline flag, so receivers read the
	 * vehicles from the service.
	 */
	public static void sendAllVehiclesReady(Context context, boolean cached) {
		Log.d("RemoteBroadcaster", "Broadcast - sendAllVehiclesReady - Source offline: " + cached);
		Intent intent = new Intent("com.torvatec.remote.AllVehicles");
		intent.putExtra("com.torvatec.remote.offline", cached);
		getBroadcastManager(context).sendBroadcast(intent);
	}

	public static void sendLogout(Context context) {
		// Logs through L rather than android.util.Log, unlike the neighbouring methods.
		L.debug("RemoteBroadcaster", "Broadcast - sendLogout");
		Intent intent = new Intent("com.torvatec.remote.InvalidToken");
		getBroadcastManager(context).sendBroadcast(intent);
	}

	public static void sendNoInternetConnection(Context context) {
		L.debug("RemoteBroadcaster", "Broadcast - sendNoInternetConnection");
		Intent intent = new Intent("com.torvatec.remote.common.error.NoInternet");
		getBroadcastManager(context).sendBroadcast(intent);
	}

	public static void sendPoiToCarResult(Context context, boolean value) {
		Log.d("RemoteBroadcaster", "Broadcast - sendPoiToCar - Successful: " + value);
		Intent intent = new Intent("com.torvatec.remote.common.Send_Poi_To_Car").putExtra("com.torvatec.remote.common.success", value);
		getBroadcastManager(context).sendBroadcast(intent);
	}
}
