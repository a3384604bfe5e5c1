package com.velmeto.api.common;

import com.google.android.gms.common.ConnectionResult;

/**
 * Told when a location client could not connect; the result may be null.
 */
public interface OnConnectionFailedListener {

	/**
	 * Check result for null before reading its error.
	 */
	public void onConnectionFailed(ConnectionResult result);
}
