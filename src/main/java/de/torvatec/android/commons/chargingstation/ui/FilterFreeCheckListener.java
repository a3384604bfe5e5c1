/*
 * Writes each new checked state of its switch straight to the fragment's filter preferences
 * through putFilterFree, committing on every toggle.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.widget.CompoundButton;

class FilterFreeCheckListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Kept so the callback can reach the fragment's filterPreferences.
     */
    final ChargingListFilterFragment filterFragment;

    FilterFreeCheckListener(ChargingListFilterFragment filterFragment)
    {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        filterFragment.filterPreferences.edit().putFilterFree(isChecked).commit();
    }
}
