/*
 * Turns a spinner selection into a value from the fragment's serviceValues list and commits it as
 * the service filter preference; a cleared selection leaves the preference as it is.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.view.View;
import android.widget.AdapterView;

class FilterServiceSelectedListener implements AdapterView.OnItemSelectedListener
{
    final ChargingListFilterFragment filterFragment;

    FilterServiceSelectedListener(ChargingListFilterFragment filterFragment)
    {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes serviceValues directly, so that list must match the spinner's items
        // in order and size.
        filterFragment.filterPreferences.edit().putFilterService(filterFragment.serviceValues.get(position)).commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
