/*
 * Stores the user's filter settings in one private SharedPreferences file and exposes each setting
 * as a typed getter and setter. All access goes through the singleton that getInstance creates
 * lazily and then reuses. Single values can be written with the update methods, each of which
 * commits at once. The nested editor returned by edit() collects several changes and stores them
 * together on commit() or apply(). Every read and write names its entry through the constants in
 * Keys, so those strings are the names under which values persist on the device.
 */
package de.torvatec.android.communicate.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.robotoworks.mechanoid.Mechanoid;
import android.annotation.TargetApi;

public class CSFilterPreferences
{
	public static final String PREFERENCES_NAME = "CSFilterPreferences";

	/**
	 * Created on the first getInstance call and then reused, so every caller shares one
	 * SharedPreferences object and sees the same values.
	 */
	private static CSFilterPreferences sInstance;
	public static CSFilterPreferences getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new CSFilterPreferences(Mechanoid.getApplicationContext());
		}
		return sInstance;
	}

	private final SharedPreferences mPreferences;

	private CSFilterPreferences(Context context)
	{
		// The file is readable only by this app.
		mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Unlike every other flag, this one reads as true when nothing has been stored yet, so a fresh
	 * install starts with it switched on.
	 */
	public boolean getFilterActiv()
	{
		return mPreferences.getBoolean(CSFilterPreferences.Keys.FILTER_ACTIV, true);
	}

	/**
	 * This and the remaining boolean flags read as false when their key has never been written.
	 */
	public boolean getFilter24()
	{
		return mPreferences.getBoolean(CSFilterPreferences.Keys.FILTER24, false);
	}

	public boolean getFilterAvailable()
	{
		return mPreferences.getBoolean(CSFilterPreferences.Keys.FILTER_AVAILABLE, false);
	}

	public boolean getFilterFree()
	{
		return mPreferences.getBoolean(CSFilterPreferences.Keys.FILTER_FREE, false);
	}

	public boolean getFilterRenewable()
	{
		return mPreferences.getBoolean(CSFilterPreferences.Keys.FILTER_RENEWABLE, false);
	}

	public boolean getFilterPartner()
	{
		return mPreferences.getBoolean(CSFilterPreferences.Keys.FILTER_PARTNER, false);
	}

	/**
	 * Text settings fall back to an empty string when the key is absent, so callers get a non-null
	 * value before anything is saved.
	 */
	public String getFilterLocation()
	{
		return mPreferences.getString(CSFilterPreferences.Keys.FILTER_LOCATION, "");
	}

	public String getFilterAccess()
	{
		return mPreferences.getString(CSFilterPreferences.Keys.FILTER_ACCESS, "");
	}

	public String getFilterService()
	{
		return mPreferences.getString(CSFilterPreferences.Keys.FILTER_SERVICE, "");
	}

	public String getFilterConnectors()
	{
		return mPreferences.getString(CSFilterPreferences.Keys.FILTER_CONNECTORS, "");
	}

	public String getFilterPayments()
	{
		return mPreferences.getString(CSFilterPreferences.Keys.FILTER_PAYMENTS, "");
	}

	public String getFilterOperators()
	{
		return mPreferences.getString(CSFilterPreferences.Keys.FILTER_OPERATORS, "");
	}

	public String getFilterAuthentications()
	{
		return mPreferences.getString(CSFilterPreferences.Keys.FILTER_AUTHENTICATIONS, "");
	}

	/**
	 * Each update method opens its own editor and commits synchronously on the calling thread, so
	 * changing several settings this way writes the file once per value; edit() batches them into
	 * a single write instead.
	 */
	public void updateFilterActiv(boolean filterActive)
	{
		mPreferences.edit().putBoolean(CSFilterPreferences.Keys.FILTER_ACTIV, filterActive).commit();
	}

	public void updateFilter24(boolean filter24)
	{
		mPreferences.edit().putBoolean(CSFilterPreferences.Keys.FILTER24, filter24).commit();
	}

	public void updateFilterAvailable(boolean filterAvailable)
	{
		mPreferences.edit().putBoolean(CSFilterPreferences.Keys.FILTER_AVAILABLE, filterAvailable).commit();
	}

	public void updateFilterFree(boolean filterFree)
	{
		mPreferences.edit().putBoolean(CSFilterPreferences.Keys.FILTER_FREE, filterFree).commit();
	}

	public void updateFilterRenewable(boolean filterRenewable)
	{
		mPreferences.edit().putBoolean(CSFilterPreferences.Keys.FILTER_RENEWABLE, filterRenewable).commit();
	}

	public void updateFilterPartner(boolean filterPartner)
	{
		mPreferences.edit().putBoolean(CSFilterPreferences.Keys.FILTER_PARTNER, filterPartner).commit();
	}

	/**
	 * Passing null to putString removes the key in SharedPreferences, so the matching getter then
	 * returns its empty default again.
	 */
	public void updateFilterLocation(String filterLocation)
	{
		mPreferences.edit().putString(CSFilterPreferences.Keys.FILTER_LOCATION, filterLocation).commit();
	}

	public void updateFilterAccess(String filterAccess)
	{
		mPreferences.edit().putString(CSFilterPreferences.Keys.FILTER_ACCESS, filterAccess).commit();
	}

	public void updateFilterService(String filterService)
	{
		mPreferences.edit().putString(CSFilterPreferences.Keys.FILTER_SERVICE, filterService).commit();
	}

	public void updateFilterConnectors(String filterConnectors)
	{
		mPreferences.edit().putString(CSFilterPreferences.Keys.FILTER_CONNECTORS, filterConnectors).commit();
	}

	public void updateFilterPayments(String filterPayments)
	{
		mPreferences.edit().putString(CSFilterPreferences.Keys.FILTER_PAYMENTS, filterPayments).commit();
	}

	public void updateFilterOperators(String filterOperators)
	{
		mPreferences.edit().putString(CSFilterPreferences.Keys.FILTER_OPERATORS, filterOperators).commit();
	}

	public void updateFilterAuthentications(String filterAuthentications)
	{
		mPreferences.edit().putString(CSFilterPreferences.Keys.FILTER_AUTHENTICATIONS, filterAuthentications).commit();
	}

	/**
	 * Gives callers the raw preferences; anything written through it must use the Keys names to be
	 * seen by the typed getters.
	 */
	public SharedPreferences getSharedPreferences()
	{
		return mPreferences;
	}

	/**
	 * SharedPreferences holds registered listeners only weakly, so the caller must keep its own
	 * reference or the listener can be collected and stop receiving changes.
	 */
	public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
	{
		mPreferences.registerOnSharedPreferenceChangeListener(listener);
	}

	public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener)
	{
		mPreferences.unregisterOnSharedPreferenceChangeListener(listener);
	}

	/**
	 * Each call wraps a fresh SharedPreferences.Editor, so changes on one returned editor are kept
	 * apart from another's until committed.
	 */
	public CSFilterPreferences.CSFilterPreferencesEditor edit()
	{
		return new CSFilterPreferences.CSFilterPreferencesEditor(this, mPreferences.edit());
	}

/**
 * Chains put calls on one underlying editor; nothing reaches the stored preferences or the getters
 * until commit() or apply() runs. For example,
 * edit().putFilterFree(true).putFilterLocation(x).apply() stores both values in one step.
 */
public static class CSFilterPreferencesEditor
{
	final CSFilterPreferences owner;
	private SharedPreferences.Editor mEditor;

	public CSFilterPreferencesEditor(CSFilterPreferences prefs, SharedPreferences.Editor editor)
	{
		owner = prefs;
		mEditor = editor;
	}

	/**
	 * Writes synchronously and returns whether the write to storage succeeded.
	 */
	public boolean commit()
	{
		return mEditor.commit();
	}

	/**
	 * Updates the in-memory values at once and writes to storage in the background; the annotation
	 * marks it as needing API level 9, where apply was added.
	 */
	@TargetApi(9)
	public void apply()
	{
		mEditor.apply();
	}

	/**
	 * When committed, the clear takes effect before the puts on this editor whatever order they
	 * were called in, so clear().putFilter24(true) keeps the new flag and drops every other stored
	 * setting.
	 */
	public CSFilterPreferences.CSFilterPreferencesEditor clear()
	{
		mEditor.clear();
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilterActiv(boolean value)
	{
		mEditor.putBoolean(CSFilterPreferences.Keys.FILTER_ACTIV, value);
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilter24(boolean value)
	{
		mEditor.putBoolean(CSFilterPreferences.Keys.FILTER24, value);
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilterAvailable(boolean value)
	{
		mEditor.putBoolean(CSFilterPreferences.Keys.FILTER_AVAILABLE, value);
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilterFree(boolean value)
	{
		mEditor.putBoolean(CSFilterPreferences.Keys.FILTER_FREE, value);
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilterRenewable(boolean value)
	{
		mEditor.putBoolean(CSFilterPreferences.Keys.FILTER_RENEWABLE, value);
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilterPartner(boolean value)
	{
		mEditor.putBoolean(CSFilterPreferences.Keys.FILTER_PARTNER, value);
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilterLocation(String value)
	{
		mEditor.putString(CSFilterPreferences.Keys.FILTER_LOCATION, value);
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilterAccess(String value)
	{
		mEditor.putString(CSFilterPreferences.Keys.FILTER_ACCESS, value);
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilterService(String value)
	{
		mEditor.putString(CSFilterPreferences.Keys.FILTER_SERVICE, value);
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilterConnectors(String value)
	{
		mEditor.putString(CSFilterPreferences.Keys.FILTER_CONNECTORS, value);
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilterPayments(String value)
	{
		mEditor.putString(CSFilterPreferences.Keys.FILTER_PAYMENTS, value);
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilterOperators(String value)
	{
		mEditor.putString(CSFilterPreferences.Keys.FILTER_OPERATORS, value);
		return this;
	}

	public CSFilterPreferences.CSFilterPreferencesEditor putFilterAuthentications(String value)
	{
		mEditor.putString(CSFilterPreferences.Keys.FILTER_AUTHENTICATIONS, value);
		return this;
	}

}

/**
 * These strings are the keys on disk; renaming a value leaves the old stored setting unreachable,
 * and its getter falls back to the default.
 */
public static interface Keys
{
	public static final String FILTER_ACTIV = "FILTER_ACTIV";
	public static final String FILTER24 = "FILTER24";
	public static final String FILTER_AVAILABLE = "FILTER_AVAILABLE";
	public static final String FILTER_FREE = "FILTER_FREE";
	public static final String FILTER_RENEWABLE = "FILTER_RENEWABLE";
	public static final String FILTER_PARTNER = "FILTER_PARTNER";
	public static final String FILTER_LOCATION = "FILTER_LOCATION";
	public static final String FILTER_ACCESS = "FILTER_ACCESS";
	public static final String FILTER_SERVICE = "FILTER_SERVICE";
	public static final String FILTER_CONNECTORS = "FILTER_CONNECTORS";
	public static final String FILTER_PAYMENTS = "FILTER_PAYMENTS";
	public static final String FILTER_OPERATORS = "FILTER_OPERATORS";
	public static final String FILTER_AUTHENTICATIONS = "FILTER_AUTHENTICATIONS";
}
}
