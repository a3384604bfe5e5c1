/*
 * Contract for per-VIN push registration and removal, implemented by PushNotificationCommunication
 * through background tasks.
 */
package de.torvatec.android.remote.communication.gcm;

/**
 * Push registration per vehicle.
 */
public interface PushService {
	public void register(String selectedVin);
	@Deprecated
	public void unregisterPush(String selectedVin, boolean keepId);
	public void unregisterIfEnabled(String selectedVin, boolean keepId);
	public void unregisterFromGcm();
}
