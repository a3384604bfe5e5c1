/*
 * Decorates a ResultCallback so any successful result is passed on with DataStatus INVALID,
 * whatever status the inner persister reported; errors are forwarded unchanged.
 */
package de.torvatec.remote.logic.caching;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class TimeBasedCallback implements ResultCallback {

	final TimeBasedCachingStrategy strategy;
	final ResultCallback delegate;

	TimeBasedCallback(TimeBasedCachingStrategy strategy, ResultCallback delegate) {
		this.strategy = strategy;
		this.delegate = delegate;
	}

	@Override
	public void onError(Object errorResponse) {
		// The raw interface hands errors over as Object; the cast assumes the wrapped persister
		// only reports ServiceError.
		forwardError((ServiceError) errorResponse);
	}

	@Override
	public void onSuccess(Object response, DataStatus dataStatus) {
		delegate.onSuccess(response, DataStatus.INVALID);

	}

	public void forwardError(ServiceError errorResponse) {
		delegate.onError(errorResponse);
	}
}
