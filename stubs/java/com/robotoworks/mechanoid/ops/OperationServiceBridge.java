// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.ops;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the requests of all operation services of the process from the moment they are queued
 * until their listeners have heard the outcome, and passes the outcome to the bound listeners.
 */
public class OperationServiceBridge {
	static final String EXTRA_REQUEST_ID = "com.robotoworks.mechanoid.op.extras.REQUEST_ID";
	static final String EXTRA_IS_ABORTED = "com.robotoworks.mechanoid.op.extras.IS_ABORTED";
	static final String EXTRA_ABORT_REASON = "com.robotoworks.mechanoid.op.extras.ABORT_REASON";

	private static final OperationServiceBridge sInstance = new OperationServiceBridge();

	/** Request id to request, in queue order (ids only grow). Guarded by itself. */
	private static final SparseArray<Intent> sPendingRequests = new SparseArray<Intent>();

	private static int sNextRequestId = 1;

	private final List<OperationServiceListener> mListeners = new ArrayList<OperationServiceListener>();

	private final Map<String, OperationServiceConfiguration> mConfigurations = new HashMap<String, OperationServiceConfiguration>();

	private OperationServiceBridge() {
	}

	static OperationServiceBridge getInstance() {
		return sInstance;
	}

	/** The live map of queued and running requests, keyed by request id. */
	public static SparseArray<Intent> getPendingRequests() {
		return sPendingRequests;
	}

	/**
	 * Returns the queued request that has this action and, for every key in extras, an equal
	 * value; aborted requests don't count. Null when there is none.
	 */
	public Intent findPendingRequestByActionWithExtras(String action, Bundle extras) {
		synchronized (sPendingRequests) {
			for (int i = 0; i < sPendingRequests.size(); i++) {
				Intent request = sPendingRequests.valueAt(i);
				if (action.equals(request.getAction()) && !request.getBooleanExtra(EXTRA_IS_ABORTED, false)
						&& containsAll(request.getExtras(), extras)) {
					return request;
				}
			}
		}
		return null;
	}

	private static boolean containsAll(Bundle values, Bundle wanted) {
		if (wanted == null) {
			return true;
		}
		for (String key : wanted.keySet()) {
			if (values == null || !values.containsKey(key)) {
				return false;
			}
			Object value = values.get(key);
			Object wantedValue = wanted.get(key);
			if (value == null ? wantedValue != null : !value.equals(wantedValue)) {
				return false;
			}
		}
		return true;
	}

	int execute(Intent intent) {
		OperationConfiguration configuration = findConfiguration(intent);
		int requestId;
		synchronized (sPendingRequests) {
			if (configuration != null) {
				Intent match = configuration.findMatchOnConstraint(this, intent);
				if (match != null) {
					return match.getIntExtra(EXTRA_REQUEST_ID, -1);
				}
			}
			requestId = sNextRequestId++;
			intent.putExtra(EXTRA_REQUEST_ID, requestId);
			sPendingRequests.put(requestId, intent);
		}
		Mechanoid.getApplicationContext().startService(intent);
		return requestId;
	}

	/** The configuration of the intent's action in the CONFIG of the service the intent names. */
	private OperationConfiguration findConfiguration(Intent intent) {
		ComponentName component = intent.getComponent();
		if (component == null) {
			throw new IllegalArgumentException("An operation request must name its OperationService: " + intent);
		}
		OperationServiceConfiguration serviceConfiguration;
		synchronized (mConfigurations) {
			serviceConfiguration = mConfigurations.get(component.getClassName());
			if (serviceConfiguration == null) {
				try {
					Class<?> service = Class.forName(component.getClassName(), true, OperationServiceBridge.class.getClassLoader());
					serviceConfiguration = (OperationServiceConfiguration) service.getField("CONFIG").get(null);
				} catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException("No CONFIG in " + component.getClassName(), e);
				}
				mConfigurations.put(component.getClassName(), serviceConfiguration);
			}
		}
		return serviceConfiguration.getOperationConfigurationRegistry().getOperationConfiguration(intent.getAction());
	}

	void abort(int requestId, int reason) {
		synchronized (sPendingRequests) {
			Intent request = sPendingRequests.get(requestId);
			if (request != null) {
				request.putExtra(EXTRA_IS_ABORTED, true);
				request.putExtra(EXTRA_ABORT_REASON, reason);
			}
		}
	}

	static boolean isAborted(Intent request) {
		synchronized (sPendingRequests) {
			return request.getBooleanExtra(EXTRA_IS_ABORTED, false);
		}
	}

	static int getAbortReason(Intent request) {
		synchronized (sPendingRequests) {
			return request.getIntExtra(EXTRA_ABORT_REASON, 0);
		}
	}

	static Intent getPendingRequest(int requestId) {
		synchronized (sPendingRequests) {
			return sPendingRequests.get(requestId);
		}
	}

	static Bundle getExtras(Intent request) {
		synchronized (sPendingRequests) {
			return request.getExtras();
		}
	}

	void bindListener(OperationServiceListener listener) {
		synchronized (mListeners) {
			if (!mListeners.contains(listener)) {
				mListeners.add(listener);
			}
		}
	}

	void unbindListener(OperationServiceListener listener) {
		synchronized (mListeners) {
			mListeners.remove(listener);
		}
	}

	private List<OperationServiceListener> listeners() {
		synchronized (mListeners) {
			return new ArrayList<OperationServiceListener>(mListeners);
		}
	}

	void notifyStarting(final int requestId, final Intent request, final Bundle data) {
		onMainThread(new Runnable() {
			@Override
			public void run() {
				for (OperationServiceListener listener : listeners()) {
					listener.onOperationStarting(requestId, request, data);
				}
			}
		});
	}

	void notifyComplete(final int requestId, final OperationResult result) {
		onMainThread(new Runnable() {
			@Override
			public void run() {
				for (OperationServiceListener listener : listeners()) {
					listener.onOperationComplete(requestId, result);
				}
				removePendingRequest(requestId);
			}
		});
	}

	void notifyAborted(final int requestId, final Intent request, final int reason, final Bundle data) {
		onMainThread(new Runnable() {
			@Override
			public void run() {
				for (OperationServiceListener listener : listeners()) {
					listener.onOperationAborted(requestId, request, reason, data);
				}
				removePendingRequest(requestId);
			}
		});
	}

	private static void removePendingRequest(int requestId) {
		synchronized (sPendingRequests) {
			sPendingRequests.remove(requestId);
		}
	}

	static void onMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
