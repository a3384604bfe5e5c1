/*
 * Drives the long-press hint and the service info view from button callbacks. A press starts
 * progress and shows the hint. A release stops progress and fades the hint out. A confirmed long
 * press stops progress, hides the hint, then resets the info view and fades it in.
 */
package com.torvatec.remote.remotecontrol.ui;

public class RemoteServiceInfoPresenter implements ButtonActionCallback {

	private final RemoteServiceInfoView serviceInfoView;
	private final LongPressProgressHintView hintView;

	public RemoteServiceInfoPresenter(RemoteServiceInfoView serviceInfoView, LongPressProgressHintView hintView) {
		this.serviceInfoView = serviceInfoView;
		this.hintView = hintView;
	}

	@Override
	public void onActionStart() {
		hintView.startProgress();
		hintView.showHint();
	}

	@Override
	public void onActionEnd() {
		hintView.stopProgress();
		showLongPressHint();
	}

	@Override
	public void onLongPressConfirmed() {
		hintView.stopProgress();
		hintView.hideHint();
		serviceInfoView.onReset();
		serviceInfoView.showWithFadeIn();
	}

	public void refreshServiceInfo() {
		serviceInfoView.hideIfIdle();
	}

	private void showLongPressHint() {
		if(hintView != null) {
			hintView.fadeOutHint(new HintDismissListener(this));
		}
	}
}
