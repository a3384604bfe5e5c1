// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.ops;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that hands every request it receives to its {@link OperationProcessor}.
 * Built with autoStop, it stops itself when its processor has run out of work.
 */
public abstract class OperationService extends Service {
	private final boolean mAutoStop;
	private OperationProcessor mProcessor;
	private int mLastStartId;

	public OperationService(boolean autoStop) {
		mAutoStop = autoStop;
	}

	protected abstract OperationProcessor createProcessor();

	@Override
	public void onCreate() {
		super.onCreate();
		mProcessor = createProcessor();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mLastStartId = startId;
		if (intent != null) {
			mProcessor.execute(intent);
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** Called on the main thread when the processor has no request left. */
	void onIdle() {
		if (mAutoStop) {
			// A start that came in after the last one the processor saw keeps the service running.
			stopSelf(mLastStartId);
		}
	}
}
