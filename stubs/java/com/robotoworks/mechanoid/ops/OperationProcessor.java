// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;

import java.util.LinkedList;

/**
 * Runs the requests its service receives one at a time, in arrival order, on a worker thread,
 * and reports each outcome through the {@link OperationServiceBridge}.
 */
public abstract class OperationProcessor {
	private final OperationService mService;
	private final boolean mAutoStop;
	private final LinkedList<Intent> mQueue = new LinkedList<Intent>();
	private Thread mWorker;

	public OperationProcessor(OperationService service, boolean autoStop) {
		mService = service;
		mAutoStop = autoStop;
	}

	/** A fresh operation for the action, from the service's configuration registry. */
	protected abstract Operation createOperation(String action);

	void execute(Intent request) {
		synchronized (mQueue) {
			mQueue.add(request);
			if (mWorker == null) {
				mWorker = new Thread(new Runnable() {
					@Override
					public void run() {
						drain();
					}
				}, mService.getClass().getSimpleName() + " operations");
				mWorker.start();
			}
		}
	}

	private void drain() {
		while (true) {
			Intent request;
			synchronized (mQueue) {
				request = mQueue.poll();
				if (request == null) {
					mWorker = null;
					break;
				}
			}
			run(request);
		}
		if (mAutoStop) {
			OperationServiceBridge.onMainThread(new Runnable() {
				@Override
				public void run() {
					synchronized (mQueue) {
						if (mWorker != null || !mQueue.isEmpty()) {
							return;
						}
					}
					mService.onIdle();
				}
			});
		}
	}

	private void run(Intent received) {
		OperationServiceBridge bridge = OperationServiceBridge.getInstance();
		int requestId = received.getIntExtra(OperationServiceBridge.EXTRA_REQUEST_ID, -1);
		// The queued intent is the one that abort marks; use it where there is one.
		Intent request = OperationServiceBridge.getPendingRequest(requestId);
		if (request == null) {
			request = received;
		}
		OperationContext context = new OperationContext(request, mService.getApplicationContext());
		bridge.notifyStarting(requestId, request, OperationServiceBridge.getExtras(request));

		OperationResult result;
		try {
			result = createOperation(request.getAction()).execute(context);
		} catch (RuntimeException e) {
			result = OperationResult.error(e);
		}
		result.setRequest(request);

		if (context.isAborted()) {
			bridge.notifyAborted(requestId, request, context.getAbortReason(), result.getData());
		} else {
			bridge.notifyComplete(requestId, result);
		}
	}
}
