package de.torvatec.android.remote.communication.rangespider;

/**
 * Entry point for requesting range spider data for the selected vehicle; results arrive through a
 * SessionListener.
 */
public interface SessionService {

	void requestRangeSpider(boolean smooth);
	
	void refresh();

	/**
	 * Enabling requests the range map from the server again.
	 */
	void setEnabled(boolean enabled);
}
