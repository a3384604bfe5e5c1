/*
 * Base fragment that loads the list of supported markets through a password-reset-help service and
 * hands an adapter of them to registered MarketAdapterCallback listeners. The service is created
 * in onActivityCreated. In onResume this fragment attaches itself as the service's listener and
 * starts it, and in onPause it detaches. onLoaded builds the adapter once with a placeholder entry
 * first, then notifies every registered listener each time a list arrives. The SIM country code is
 * read when the activity is created and is exposed through a getter.
 */
package com.torvatec.remote.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.ArrayAdapter;

import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;

import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.passwordresethelp.PasswordResetHelpListener;
import de.torvatec.android.remote.communication.passwordresethelp.PasswordResetHelpService;
import de.torvatec.android.remote.model.dto.AccountSupportList;
import de.torvatec.android.remote.model.dto.AccountSupportList.Market;

import java.util.ArrayList;
import java.util.List;

import us.bmw.remote.R;

public abstract class CountryPickerFragment extends BaseFragment implements PasswordResetHelpListener {
    private PasswordResetHelpService communicationManager;
    private ArrayAdapter<Market> marketAdapter;
    private String simCountryIso = "";
    private List<MarketAdapterCallback> countryListeners = new ArrayList<>();

    public void addListener(MarketAdapterCallback callback) {
        // Duplicate registrations are ignored, so each callback is notified at most once per load.
        if (!countryListeners.contains(callback)) {
            countryListeners.add(callback);
        }
    }

    public void removeListener(MarketAdapterCallback callback) {
        countryListeners.remove(callback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The service is created with a null listener; this fragment registers itself later, in
        // onResume.
        communicationManager = CommunicationFactory.createPasswordResetHelpCommunication((Context) getActivity(), (PasswordResetHelpListener) null);
        simCountryIso = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached before start, so this fragment is registered by the time the
        // service starts.
        this.communicationManager.addListener(this);
        this.communicationManager.start();
    }


    @Override
    public void onPause() {
        super.onPause();
        this.communicationManager.removeListener(this);
    }

    @Override
    public void onStarted() {
        // nothing to do, but required by interface
    }

    private Market createEmptyMarket() {
        final Market emptyMarket = new Market();

        // Placeholder entry meant for position 0. Its market name "EMPTY" is what hasEmptyMarket
        // searches for.
        emptyMarket.setDisplayName("< " + getResources().getString(R.string.SID_CE_BCD_SELECTCOUNTRY_TITLE) + " >");
        emptyMarket.setMarketName("EMPTY");

        return emptyMarket;
    }

    private boolean hasEmptyMarket() {
        boolean hasEmptyMarket = false;

        for (int i = 0; i < marketAdapter.getCount(); ++i) {
            // Assumes every market in the adapter has a non-null market name.
            if (marketAdapter.getItem(i).getMarketName().equals("EMPTY")) {
                hasEmptyMarket = true;
                break;
            }
        }

        return hasEmptyMarket;
    }

    protected boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * callback method for when the list of markets is ready to be displayed.
     *
     * @param list the list that contains all the markets
     */
    @Override
    public void onLoaded(final AccountSupportList list) {
        // The adapter is built only from the first list that arrives. Later loads reuse it and
        // only re-notify the listeners.
        if (marketAdapter == null) {
            marketAdapter = new ArrayAdapter<>(getActivity(), R.layout.login_create_account_via_phone_country, list.getMarketList());

            if (!hasEmptyMarket()) {
                // Index 0 puts the placeholder first; for example, markets [A, B] become
                // [placeholder, A, B].
                marketAdapter.insert(createEmptyMarket(), 0);
            }
        }

        for (MarketAdapterCallback callback : countryListeners) {
            callback.onMarketAdapterReady(marketAdapter);
        }
    }

    @Override
    public void addListener(final CommunicationError communicationError) {
        // Not implemented
    }

    public String getSimCountryIso() {
        return simCountryIso;
    }

}
