/*
 * Adapts the long-press callback for the presenter's hint fade-out, keeping the presenter passed
 * in at construction.
 */
package com.torvatec.remote.remotecontrol.ui;

class HintDismissListener implements LongPressCallback {
	final RemoteServiceInfoPresenter presenter;

	HintDismissListener(RemoteServiceInfoPresenter remoteServiceInfoPresenter) {
		this.presenter= remoteServiceInfoPresenter;
	}

	@Override
	public void onLongPressed() {
	}
}
