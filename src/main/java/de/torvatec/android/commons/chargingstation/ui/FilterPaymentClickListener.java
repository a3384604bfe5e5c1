/*
 * Opens the fragment's filter dialog for the PAYMENT filter kind on each click, passing the enum
 * constant's name as a string.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.view.View;

class FilterPaymentClickListener implements View.OnClickListener
{
    final ChargingListFilterFragment filterFragment;

    FilterPaymentClickListener(ChargingListFilterFragment filterFragment)
    {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onClick(View v)
    {
        filterFragment.showFilterDialog(CSFilterDialogFragment.FilterKind.PAYMENT.name());
    }
}
