package de.torvatec.remote.logic.persister;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.ServiceError;

/**
 * Interface to save, load and remove data from a persisting system.
 * 
 */
public interface Persister {

	/**
	 * Save data <code>data</code> by identifier <code>identifier</code> to the
	 * persistance store.
	 * 
	 * @param identifier
	 *            The identifier of the data to save.
	 * @param data
	 *            The data to save.
	 */
	public void save(Object identifier, Object data);

	/**
	 * Load the data for identifier from the persistance store. The callback is
	 * called with the {@link de.torvatec.remote.logic.main.DataStatus#CACHED} if the
	 * specified data is available in the storage. If there is no data for the
	 * specified identifier, the result of the callback will be <code>null
	 * </code>.
	 * 
	 * @param clazz
	 *            The class of the data to load.
	 * @param identifier
	 *            The identifier of the data to load.
	 * @param callback
	 *            The {@link ResultCallback} that will be invoked once after the
	 *            loading process has been completed.
	 */
	public <E> void load(Class<E> clazz, Object identifier,
			ResultCallback<? super E, ServiceError> callback);

	/**
	 * Removes the data from the persistance store.
	 * 
	 * @param identifier
	 *            The identifier of the data to remove, <code> null </code> will
	 *            remove everything from the store.
	 * 
	 */
	public void remove(Object identifier);

}
