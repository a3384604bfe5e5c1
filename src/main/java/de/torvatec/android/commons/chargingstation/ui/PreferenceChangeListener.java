/*
 * Calls the fragment's refreshFilterState whenever a preference whose key contains "FILTER"
 * changes.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.content.SharedPreferences;

/**
 * Refreshes the filter fragment when a filter preference changes.
 */
class PreferenceChangeListener implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    final ChargingListFilterFragment fragment;
    
    PreferenceChangeListener(ChargingListFilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {
        // A case-sensitive substring match on the key; other keys are ignored.
        if (key.contains("FILTER")) {
            fragment.refreshFilterState();
        }
    }

}
