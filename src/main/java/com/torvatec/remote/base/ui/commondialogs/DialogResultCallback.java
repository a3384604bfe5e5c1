/*
 * Called without arguments when a MessageDialog is confirmed or cancelled.
 */
package com.torvatec.remote.base.ui.commondialogs;

public interface DialogResultCallback {
	abstract void onResult();
}
