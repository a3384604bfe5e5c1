// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;
import android.os.Bundle;

/** The outcome of an operation: data when it went well, the error otherwise. */
public class OperationResult {
	private final Bundle mData;
	private final Throwable mError;
	private Intent mRequest;

	private OperationResult(Bundle data, Throwable error) {
		mData = data;
		mError = error;
	}

	public static OperationResult ok(Bundle data) {
		return new OperationResult(data, null);
	}

	public static OperationResult error(Throwable error) {
		return new OperationResult(null, error);
	}

	public Bundle getData() {
		return mData;
	}

	public boolean isOk() {
		return mError == null;
	}

	public Throwable getError() {
		return mError;
	}

	/** The request the result belongs to; set by the processor before listeners hear of it. */
	public Intent getRequest() {
		return mRequest;
	}

	void setRequest(Intent request) {
		mRequest = request;
	}
}
