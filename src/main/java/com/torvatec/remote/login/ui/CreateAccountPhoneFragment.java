/*
 * Builds the screen for creating an account by phone or service URL: a country spinner sits above
 * a details area whose phone and URL sections are filled by PhoneMarketSelectionListener when a
 * market is chosen. The spinner gets no adapter here. PhoneMarketAdapterCallback installs it, and
 * that callback is registered only between onResume and onPause. Click listeners on the two
 * interactive frames, like the other helpers, reach into this fragment's package-visible fields.
 */
package com.torvatec.remote.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import us.bmw.remote.R;

public class CreateAccountPhoneFragment extends CountryPickerFragment {
    /**
     * Package-visible so the listener and callback classes in this package can read and set these
     * views and values. selectedPhone holds the raw phone value of the chosen market, while
     * phoneNumberView shows its display form.
     */
    Spinner countrySpinner;
    LinearLayout detailsLayout;
    LinearLayout phoneDetailsLayout;
    LinearLayout urlDetailsLayout;
    String selectedPhone;

    private AdapterView.OnItemSelectedListener marketSelectionListener = new PhoneMarketSelectionListener(this);
    private MarketAdapterCallback adapterCallback = new PhoneMarketAdapterCallback(this);

    TextView phoneNumberView;
    TextView serviceUrlView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout is not measured against container; the passed
        // inflater and container are not used.
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.login_create_account_via_phone, (ViewGroup) null);

        this.countrySpinner = (Spinner) view.findViewById(R.id.createAccount_countrySelection);
        this.detailsLayout = (LinearLayout) view.findViewById(R.id.createAccount_details);
        this.phoneDetailsLayout = (LinearLayout) view.findViewById(R.id.createAccount_phoneDetails);
        this.urlDetailsLayout = (LinearLayout) view.findViewById(R.id.createAccount_urlDetails);

        FrameLayout phoneInteractiveLayout = (FrameLayout) view.findViewById(R.id.createAccount_phoneInteractiveLayout);
        FrameLayout urlInteractiveLayout = (FrameLayout) view.findViewById(R.id.createAccount_urlInteractiveLayout);

        phoneNumberView = (TextView) view.findViewById(R.id.createAccount_phoneNumber);
        serviceUrlView = (TextView) view.findViewById(R.id.createAccount_serviceUrl);

        phoneInteractiveLayout.setOnClickListener(new PhoneNumberClickListener(this));
        urlInteractiveLayout.setOnClickListener(new ServiceUrlClickListener(this));

        // Attached only after every view is bound, because the selection listener writes into
        // detailsLayout, the two section layouts and both text views.
        this.countrySpinner.setOnItemSelectedListener(this.marketSelectionListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.addListener(adapterCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.removeListener(adapterCallback);
    }
}
