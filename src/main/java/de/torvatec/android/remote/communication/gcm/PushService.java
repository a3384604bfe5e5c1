package de.torvatec.android.remote.communication.gcm;

/**
 * Push registration per vehicle; requestTokenFor registers, while registerIfEnabled sends the
 * unregister request.
 */
public interface PushService {
	public void requestTokenFor(String selectedVin);
	@Deprecated
	public void registerPush(String selectedVin, boolean removePushToken);
	public void registerIfEnabled(String selectedVin, boolean removePushToken);
	public void refresh();
}
