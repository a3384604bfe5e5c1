package de.torvatec.remote.logic.callback;

import de.torvatec.remote.logic.main.DataStatus;

/**
 * Callback for results of service methods
 * 
 * @param <T>
 *            Type of a result
 * @param <E>
 *            Type of an error
 */
public interface ResultCallback<T, E> {

	/**
	 * Handling a successful result
	 * 
	 * @param response
	 *            The result
	 * @param dataStatus
	 *            {@link DataStatus} of the result
	 */
	public void onSuccess(T response, DataStatus dataStatus);

	/**
	 * Handling errors
	 * 
	 * @param errorResponse
	 *            The error
	 */
	public void onError(E errorResponse);

}
