/*
 * Stores Gson-serialized objects under the identifier's string form in the encrypted
 * shared-preferences singleton and reads them back through a ResultCallback. save turns data into
 * JSON and writes it with a synchronous commit. load reports a missing entry as null with INVALID,
 * a parse failure as a ServiceError, and a parsed object as CACHED. remove drops one key, or the
 * whole store when the identifier is null.
 */
package de.torvatec.remote.logic.caching;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.security.SecuredSharedPreferences;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.persister.Persister;

public class SecuredSharedPrefsPersister implements Persister {

	private static SecuredSharedPrefsPersister instance;
	private final Context context;

	/**
	 * Only the first caller's context is kept; later calls return that same instance whatever
	 * context they pass.
	 */
	public static synchronized SecuredSharedPrefsPersister getInstance(Context context) {
		if (instance == null) {
			instance = new SecuredSharedPrefsPersister(context);
		}
		return instance;
	}

	public SecuredSharedPrefsPersister(Context context) {
		this.context = context;
	}

	@Override
	public void save(Object identifier, Object data) {
		final Gson gson = new Gson();
		final SecuredSharedPreferences prefs = SecuredSharedPreferences.getInstance(context);
		final String json = gson.toJson(data);
		prefs.edit().putString(identifier.toString(), json).commit();
		L.e("SecuredSharedPreferencePersister", "Saved data in SecureSharedPreferences");
	}

	@Override
	public <E> void load(Class<E> clazz, Object identifier, ResultCallback<? super E, ServiceError> callback) {
		final SecuredSharedPreferences prefs = SecuredSharedPreferences.getInstance(context);
		// An absent key yields the empty default, so a stored empty string is treated the same as
		// no data.
		final String string = prefs.getString(identifier.toString(), "");
		if (string.isEmpty()) {
			callback.onSuccess(null, DataStatus.INVALID);
		} else {
			final E data;
			try {
				final Gson gson = new Gson();
				data = gson.fromJson(string, clazz);
			} catch (JsonSyntaxException e) {
				L.e("SecuredSharedPreferencePersister",
						"loadData - Can't parse loaded data into expected object!");
				callback.onError(new ServiceError("Loaded data are corrupted!"));
				e.printStackTrace();
				// Returning here keeps the callback from also receiving onSuccess after onError.
				return;
			}
			callback.onSuccess(data, DataStatus.CACHED);
		}
	}

	@Override
	public void remove(Object identifier) {
		if (identifier != null) {
			SecuredSharedPreferences.getInstance(context).edit().remove(identifier.toString()).apply();
		} else {
			SecuredSharedPreferences.getInstance(context).edit().clear().apply();
		}

	}
}
