/*
 * Wraps another Persister and records, in its own preferences file, when each identifier was last
 * saved. Loads always go to the next persister; if the timestamp is older than ttlMillis,
 * TimeBasedCallback relabels the result INVALID. setNext must be called before load or
 * remove(null) is used.
 */
package de.torvatec.remote.logic.caching;

import android.content.Context;
import android.content.SharedPreferences;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.persister.Persister;

public class TimeBasedCachingStrategy implements Persister {

	private final long ttlMillis;

	private SharedPreferences prefs;
	private final String cacheName = "de.torvatec.remote.logic.strategies.TimeBasedCachingStrategy";
	private final String tag = "TimeBasedCachingStrategy";
	private Persister next;

	public TimeBasedCachingStrategy(Context context, long ttlMillis) {
		this.ttlMillis = ttlMillis;
		prefs = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
	}

	@Override
	public void save(Object identifier, Object data) {
		long time = System.currentTimeMillis();
		String id = identifier.toString();
		L.debug(tag, "Save long " + time + " for id " + id);
		prefs.edit().putLong(id, time).apply();
		if (next != null) {
			next.save(identifier, data);
		}
	}

	@Override
	public <E> void load(final Class<E> clazz, final Object identifier,
			ResultCallback<? super E, ServiceError> callback) {
		final long savedMillis = prefs.getLong(identifier.toString(), 0);
		// A never-saved identifier reads as 0 and so counts as stale. With ttlMillis 60000 and a
		// save at 1000, a load at 50000 (age 49000) passes, while one at 70000 (age 69000) does
		// not.
		if (System.currentTimeMillis() - savedMillis <= ttlMillis) {
			L.debug(tag, "Having valid data for " + clazz.getCanonicalName());
			next.load(clazz, identifier, callback);
		} else {
			L.debug(tag, "Data for " + clazz.getCanonicalName() + " is too old: "
					+ (savedMillis != 0 ? System.currentTimeMillis() - savedMillis : "Data was empty " + savedMillis));

			// Outdated data is still delivered, but marked as invalid
			next.load(clazz, identifier, new TimeBasedCallback(this, callback));
		}
	}

	public void setNext(Persister next) {
		this.next = next;
	}

	@Override
	public void remove(Object identifier) {
		// A single identifier only loses its timestamp here and the next persister's entry stays;
		// only a null identifier clears both stores.
		if (identifier != null) {
			prefs.edit().remove(identifier.toString()).apply();
		} else {
			prefs.edit().clear().apply();
			next.remove(null);
		}
	}
}
