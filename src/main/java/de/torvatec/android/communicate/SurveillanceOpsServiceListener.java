/*
 * Turns Mechanoid operation callbacks into queue-change notifications for registered
 * OpsQueueChangeListener instances such as OperationAdapter. A single shared instance, created on
 * the main thread through getInstance, maps each start, abort, completion or error to an OpsState,
 * drops a callback that repeats the previous state and request ID, and posts an
 * OpsQueueChangeNotifier to a Handler bound to the main thread's looper. The last state and
 * request are static and start as DEAD and -1, so the first event always passes.
 */
package de.torvatec.android.communicate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationServiceListener;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.config.ListenerDispatcher;

import java.util.ArrayList;
import java.util.List;

public class SurveillanceOpsServiceListener extends OperationServiceListener {
	private static SurveillanceOpsServiceListener instance;
	private final Handler mOpsHandler;
	/**
	 * The callbacks here never produce DEAD, so it serves only as an initial value that no event
	 * matches.
	 */
	private static SurveillanceOpsServiceListener.OpsState lastState = SurveillanceOpsServiceListener.OpsState.DEAD;
	private static int lastRequest = -1;
	/**
	 * Additions synchronize on the list itself.
	 */
	final List<SurveillanceOpsServiceListener.OpsQueueChangeListener> listeners = new ArrayList<SurveillanceOpsServiceListener.OpsQueueChangeListener>();

	/**
	 * The thread check ensures new Handler() binds to the main looper, so posted notifications run
	 * on the UI thread.
	 */
	protected SurveillanceOpsServiceListener() {
		if (!ListenerDispatcher.isOnMainThread()) {
			throw new RuntimeException(this.getClass().getSimpleName()
					+ ": Class was not instanciated by the main thread");
		}
			mOpsHandler = new Handler();
	}

	protected Handler getHandler() {
		return mOpsHandler;
	}

	/**
	 * Lazily creates the instance, so the first call must come from the main thread; every later
	 * call returns the same object. A non-null listener is added on each call, with duplicates by
	 * equals ignored.
	 */
	public static SurveillanceOpsServiceListener getInstance(
			SurveillanceOpsServiceListener.OpsQueueChangeListener opsQueueList) {
		if (instance == null) {
			// must be created on the main thread, the constructor checks this
			instance = new SurveillanceOpsServiceListener();
		}
		if (opsQueueList != null)
			instance.registerListener(opsQueueList);
		return instance;
	}

	public void registerListener(final SurveillanceOpsServiceListener.OpsQueueChangeListener opsQueueList) {
			synchronized (listeners) {
				if (!isListenerAlreadyRegistered(listeners, opsQueueList))
					listeners.add(opsQueueList);
			}
	}

	/**
	 * @return true if listener is registered
	 */
	protected boolean isListenerAlreadyRegistered(
			final List<?> listListeners, final Object listener) {
		// Null inputs count as not registered.
		if (listListeners == null || listener == null) {
			return false;
		}
		// contains() compares with equals()
		if (listListeners.contains(listener)) {
			return true;
		}
		return false;
	}

	/**
	 * Only the immediately previous event is remembered: START 5 twice in a row notifies once,
	 * START 5 then COMPLETED 5 notifies twice, and START 5, START 6, START 5 notifies three times.
	 */
	private void checkIfOpsChanged(final int requestId, final SurveillanceOpsServiceListener.OpsState operationState) {
		if (lastState == operationState && lastRequest == requestId) {
			L.debug(operationState.name() + " skip " + requestId);
			return;
		}
		lastState = operationState;
		lastRequest = requestId;

		// The logged time covers posting the notifier, not running it, since notifyOpsChanged only
		// enqueues it.
		long currentTime = System.currentTimeMillis();
		notifyOpsChanged(requestId, operationState);
		L.debug(operationState.name() + " time:"
				+ (System.currentTimeMillis() - currentTime) + " msec");
	}

	@Override
	public void onOperationComplete(final int requestId, final OperationResult result) {
		if (result.isOk()) {
			checkIfOpsChanged(requestId, SurveillanceOpsServiceListener.OpsState.COMPLETED);
		} else
			checkIfOpsChanged(requestId, SurveillanceOpsServiceListener.OpsState.ERROR);

	}

	@Override
	public void onOperationAborted(final int requestId, final Intent op, final int requestCount, final Bundle senderData) {
		checkIfOpsChanged(requestId, SurveillanceOpsServiceListener.OpsState.ABORTED);
	}

	@Override
	public void onOperationStarting(final int requestId, final Intent op, final Bundle senderData) {
		checkIfOpsChanged(requestId, SurveillanceOpsServiceListener.OpsState.START);
	}

	private void notifyOpsChanged(final int requestId, final SurveillanceOpsServiceListener.OpsState opsState) {
		getHandler().post(new OpsQueueChangeNotifier(this, requestId, opsState));
	}

/**
 * Implementers receive a count, a state and a request ID; OperationAdapter ignores all three and
 * re-reads the pending queue.
 */
public static interface OpsQueueChangeListener {
	void onOpsQueueChanged(final int pendingOps, final SurveillanceOpsServiceListener.OpsState opsState, final int mRequestId);
}

/**
 * A separate type from PersistOpsServiceListener.OpsState despite the same constants, so values of
 * the two enums are not interchangeable.
 */
public static enum OpsState { START, ABORTED, COMPLETED, DEAD, ERROR };
}
