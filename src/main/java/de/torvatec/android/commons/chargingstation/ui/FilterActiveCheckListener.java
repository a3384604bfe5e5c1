/*
 * Persists the switch state as the filter-active preference, logging the change first and writing
 * only when it differs from the stored value.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.widget.CompoundButton;

import de.torvatec.android.common.util.L;

class FilterActiveCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final ChargingListFilterFragment filterFragment;

    FilterActiveCheckListener(ChargingListFilterFragment filterFragment)
    {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Logs the stored value and its inverse before the comparison, so this line appears even
        // when nothing is written.
        L.debug("prefs:FilterActive " + filterFragment.filterPreferences.getFilterActiv()
                    + " -> " + (!filterFragment.filterPreferences.getFilterActiv()));

        // Equal values are skipped, so setting the switch to the stored state commits nothing.
        if (isChecked != filterFragment.filterPreferences.getFilterActiv())
        {
            filterFragment.filterPreferences.edit().putFilterActiv(isChecked).commit();
        }
    }
}
