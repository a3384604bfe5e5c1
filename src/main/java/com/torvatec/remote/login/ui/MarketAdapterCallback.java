/*
 * Receives a ready adapter of account-support markets so a screen can attach it to its country
 * spinner.
 */
package com.torvatec.remote.login.ui;

import android.widget.ArrayAdapter;

import de.torvatec.android.remote.model.dto.AccountSupportList;

public interface MarketAdapterCallback {
    void onMarketAdapterReady(ArrayAdapter<AccountSupportList.Market> adapter);
}
