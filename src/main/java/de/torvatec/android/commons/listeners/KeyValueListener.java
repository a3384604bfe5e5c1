/*
 * Callback that receives a changed preference's key and its value as strings.
 */
package de.torvatec.android.commons.listeners;

public interface KeyValueListener {
	void onPreferenceChanged(final String key, final String value);
}
