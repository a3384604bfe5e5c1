/*
 * Implemented by the activity that hosts TokenExpiredPasswordReentryDialog, to receive the
 * re-login outcome.
 */
package com.torvatec.remote.base.ui.commondialogs;

public interface LoginResultListener {

	public void onLoginSucceeded();

	public void onLoginFailed();
}
