/*
 * Chainable writer for the camera keys of CommonPreferences; each put returns this, and nothing is
 * saved until commit.
 */
package de.torvatec.android.commons.prefs;

import android.content.SharedPreferences;

public class PreferencesEditor {
	final CommonPreferences preferences;

	private SharedPreferences.Editor editor;

	public PreferencesEditor(final CommonPreferences preferences,
                             final SharedPreferences.Editor editor) {
		this.preferences = preferences;
		this.editor = editor;
	}

	public boolean commit() {
		// Writes synchronously and returns the SharedPreferences result, true when the values were
		// stored.
		return editor.commit();
	}


    // set start location when map opens
    public PreferencesEditor putLastCameraLat(final float cameraLat) {
        editor.putFloat(CommonPreferences.KEY_LAST_CAMERA_LAT, cameraLat);
        return this;
    }

    public PreferencesEditor putLastCameraLon(final float cameraLon) {
        editor.putFloat(CommonPreferences.KEY_LAST_CAMERA_LON, cameraLon);
        return this;
    }

	/**
	 * Zoom is stored as an int under its own key.
	 */
	public PreferencesEditor putLastCameraZoom(final int zoom) {
		editor.putInt(CommonPreferences.KEY_LAST_CAMERA_ZOOM, zoom);
		return this;
	}

}
