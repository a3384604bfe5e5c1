/*
 * Persists objects as JSON strings in a plain private shared-preferences file, keyed by the
 * identifier's toString. One Gson instance and one preferences handle are created with the
 * singleton and reused by save, load and remove. Writes and removals go through apply, so they
 * reach disk asynchronously while later reads already see the new in-memory value.
 */
package de.torvatec.remote.logic.caching;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.persister.Persister;

/**
 * A persister storing the data into sharedpreferences. It uses the id as key.
 * 
 */
public class SharedPrefsPersister implements Persister {

	private SharedPreferences prefs;
	private final String tag = "SharedPreferencesPersister";
	private final String storeName = "de.torvatec.remote.logic.MyCachingStrategy";

	private static SharedPrefsPersister instance;
	private Gson gson;

	private SharedPrefsPersister(Context context) {
		prefs = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
		gson = new Gson();
	}

	/**
	 * The context only matters on the first call; it opens the preferences file that every later
	 * call reuses.
	 */
	public static SharedPrefsPersister getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPrefsPersister(context);
		}
		return instance;
	}

	@Override
	public void save(Object identifier, Object data) {
		String identifierString;
		final String json = gson.toJson(data);
		identifierString = identifier.toString();
		prefs.edit().putString(identifierString, json).apply();
		L.debug(tag, "Saved data in SharedPreferences: " + json);
	}

	@Override
	public <E> void load(Class<E> clazz, Object identifier, ResultCallback<? super E, ServiceError> callback) {
		final String string = prefs.getString(identifier.toString(), "");
		// A missing key falls back to the empty string, which is reported as null data with
		// INVALID status rather than as an error.
		if (string.isEmpty()) {
			callback.onSuccess(null, DataStatus.INVALID);
		} else {
			final E data;
			try {
				data = gson.fromJson(string, clazz);
			} catch (JsonSyntaxException e) {
				L.e(tag, "loadData - Can't parse loaded data into expected object!");
				callback.onError(new ServiceError("Loaded data are corrupted!"));
				e.printStackTrace();
				// The early return makes a corrupted entry produce exactly one callback, the
				// error.
				return;
			}
			callback.onSuccess(data, DataStatus.CACHED);
		}
	}

	@Override
	public void remove(Object identifier) {
		if (identifier != null) {
			prefs.edit().remove(identifier.toString()).apply();
		} else {
			prefs.edit().clear().apply();
		}
	}
}
