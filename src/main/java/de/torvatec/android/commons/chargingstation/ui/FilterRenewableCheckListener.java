/*
 * Writes each new checked state of its switch straight to the fragment's filter preferences
 * through putFilterRenewable, committing on every toggle.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.widget.CompoundButton;

class FilterRenewableCheckListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Kept so the callback can reach the fragment's filterPreferences.
     */
    final ChargingListFilterFragment filterFragment;

    FilterRenewableCheckListener(ChargingListFilterFragment filterFragment)
    {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        filterFragment.filterPreferences.edit().putFilterRenewable(isChecked).commit();
    }
}
