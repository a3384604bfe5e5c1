package com.velmeto.api.common;

import android.os.Bundle;

/**
 * Told when a location client has connected to its location service or lost it.
 */
public interface ConnectionCallbacks {

	/**
	 * Location updates can be requested from this call on.
	 */
	public void onConnected(Bundle connectionHint);

	public void onDisconnected();
}
