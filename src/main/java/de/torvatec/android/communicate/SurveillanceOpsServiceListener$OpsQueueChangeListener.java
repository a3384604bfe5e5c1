package de.torvatec.android.communicate;

public interface SurveillanceOpsServiceListener$OpsQueueChangeListener {
	/**
	 * Called on the main thread with the request ID and its new state.
	 */
	void onOpsQueueChanged(final int pendingOps, final SurveillanceOpsServiceListener$OpsState opsState, final int mRequestId);
}
