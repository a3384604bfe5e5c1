/*
 * Opens the fragment's filter dialog for the AUTH_METHOD filter kind on each click, passing the
 * enum constant's name as a string.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.view.View;

class FilterAuthMethodClickListener implements View.OnClickListener
{
    final ChargingListFilterFragment filterFragment;

    FilterAuthMethodClickListener(ChargingListFilterFragment filterFragment)
    {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onClick(View v)
    {
        filterFragment.showFilterDialog(CSFilterDialogFragment.FilterKind.AUTH_METHOD.name());
    }
}
