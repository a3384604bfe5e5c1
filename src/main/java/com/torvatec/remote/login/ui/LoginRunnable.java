/*
 * Runnable that passes its stored VIN to the CountrySelectionCallback's onSelected when run, so
 * the call can be deferred by posting it.
 */
package com.torvatec.remote.login.ui;

import com.torvatec.remote.login.logic.CountrySelectionCallback;

class LoginRunnable implements Runnable {

    final CreateAccountFragment fragment;
    final CountrySelectionCallback loginManager;
    final String vin;

    LoginRunnable(CreateAccountFragment account, CountrySelectionCallback loginInterface, String vehicl) {
        this.fragment = account;
        this.loginManager = loginInterface;
        this.vin = vehicl;
    }

    @Override
    public void run() {
        this.loginManager.onSelected(this.vin);
    }
}
