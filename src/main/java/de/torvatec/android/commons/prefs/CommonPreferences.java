/*
 * Singleton wrapper over the private SharedPreferences file "CommonPreferences" that reads the
 * last map camera position; writes go through the PreferencesEditor returned by edit.
 */
package de.torvatec.android.commons.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.robotoworks.mechanoid.Mechanoid;

public class CommonPreferences {
	private static CommonPreferences instance;
	private final SharedPreferences prefs;

	private static final String PREFERENCE_KEY = "CommonPreferences";

	/**
	 * Package-private so PreferencesEditor writes under the same keys.
	 */
	static final String KEY_LAST_CAMERA_LAT = "LAST_CAMERA_LAT";
    static final String KEY_LAST_CAMERA_LON = "LAST_CAMERA_LON";
	static final String KEY_LAST_CAMERA_ZOOM = "LAST_CAMERA_ZOOM";

	public static CommonPreferences getInstance() {
		// Created on the first call from Mechanoid's application context, then reused.
		if (instance == null) {
			instance = new CommonPreferences(Mechanoid.getApplicationContext());
		}
		return instance;
	}

	private CommonPreferences(final Context ctx) {
		prefs = ctx.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
	}

    // get start location when map opens
    public float getLastCameraLat() {
        // Falls back to a fixed coordinate when nothing has been stored yet.
        return prefs.getFloat(KEY_LAST_CAMERA_LAT, 48.191547F);
    }

    public float getLastCameraLon() {
        return prefs.getFloat(KEY_LAST_CAMERA_LON, 11.567295F);
    }

	public PreferencesEditor edit() {
		return new PreferencesEditor(this, prefs.edit());
	}
}
