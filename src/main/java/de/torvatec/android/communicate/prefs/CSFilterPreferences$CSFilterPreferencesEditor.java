package de.torvatec.android.communicate.prefs;

import android.annotation.TargetApi;
import android.content.SharedPreferences;

/**
 * Typed wrapper over one SharedPreferences.Editor. The put methods only stage values, and changes
 * reach storage only through commit() or apply().
 */
public class CSFilterPreferences$CSFilterPreferencesEditor
{
	final CSFilterPreferences owner;
	private SharedPreferences.Editor mEditor;

	public CSFilterPreferences$CSFilterPreferencesEditor(CSFilterPreferences prefs, SharedPreferences.Editor editor)
	{
		owner = prefs;
		mEditor = editor;
	}

	/**
	 * Writes synchronously and returns false if the write failed.
	 */
	public boolean commit()
	{
		return mEditor.commit();
	}

	/**
	 * apply() exists only from API level 9. It writes to memory at once and to disk in the
	 * background, with no result reported.
	 */
	@TargetApi(9)
	public void apply()
	{
		mEditor.apply();
	}

	/**
	 * The clear is staged like any put. When the editor commits, the clear runs before the puts
	 * made on this editor, whatever order they were called in.
	 */
	public CSFilterPreferences$CSFilterPreferencesEditor clear()
	{
		mEditor.clear();
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilterActiv(boolean value)
	{
		mEditor.putBoolean(CSFilterPreferences$Keys.FILTER_ACTIV, value);
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilter24(boolean value)
	{
		mEditor.putBoolean(CSFilterPreferences$Keys.FILTER24, value);
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilterAvailable(boolean value)
	{
		mEditor.putBoolean(CSFilterPreferences$Keys.FILTER_AVAILABLE, value);
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilterFree(boolean value)
	{
		mEditor.putBoolean(CSFilterPreferences$Keys.FILTER_FREE, value);
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilterRenewable(boolean value)
	{
		mEditor.putBoolean(CSFilterPreferences$Keys.FILTER_RENEWABLE, value);
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilterPartner(boolean value)
	{
		mEditor.putBoolean(CSFilterPreferences$Keys.FILTER_PARTNER, value);
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilterLocation(String value)
	{
		mEditor.putString(CSFilterPreferences$Keys.FILTER_LOCATION, value);
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilterAccess(String value)
	{
		mEditor.putString(CSFilterPreferences$Keys.FILTER_ACCESS, value);
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilterService(String value)
	{
		mEditor.putString(CSFilterPreferences$Keys.FILTER_SERVICE, value);
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilterConnectors(String value)
	{
		mEditor.putString(CSFilterPreferences$Keys.FILTER_CONNECTORS, value);
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilterPayments(String value)
	{
		mEditor.putString(CSFilterPreferences$Keys.FILTER_PAYMENTS, value);
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilterOperators(String value)
	{
		mEditor.putString(CSFilterPreferences$Keys.FILTER_OPERATORS, value);
		return this;
	}

	public CSFilterPreferences$CSFilterPreferencesEditor putFilterAuthentications(String value)
	{
		mEditor.putString(CSFilterPreferences$Keys.FILTER_AUTHENTICATIONS, value);
		return this;
	}

}
