/*
 * Menu item listener that tells the fragment the vehicle list changed. It returns true to mark the
 * click as consumed.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.view.MenuItem;

class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    final AbstractVehicleSelectFragment fragment;

    MenuItemClickListener(AbstractVehicleSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        fragment.onVehicleListChanged();
        return true;
    }
}
