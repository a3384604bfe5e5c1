package de.torvatec.android.commons.chargingstation.ui;

import android.view.View;

/**
 * Apply button of the filter dialog: the choices are already stored as they are ticked, so
 * applying closes the dialog.
 */
class ApplyFiltersListener implements View.OnClickListener
{
    final CSFilterDialogFragment fragment;

    ApplyFiltersListener(CSFilterDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.dismiss();
    }
}
