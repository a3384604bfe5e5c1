/*
 * Array adapter over markets that shows each market's country display name instead of its toString
 * text, both in the closed spinner and in its dropdown.
 */
package com.torvatec.remote.login.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.torvatec.android.remote.model.dto.MarketList;

import java.util.ArrayList;

import us.bmw.remote.R;

public class MarketListAdapter extends ArrayAdapter {
    final CreateAccountFragment fragment;

    /**
     * Returns the same element as getMarket, so callers casting the item get a MarketList.Market.
     */
    @Override
    public Object getItem(int index) {
        return this.getMarket(index);
    }

    private final Context context;
    private final ArrayList<MarketList.Market> markets;

    /**
     * The same list instance is handed to ArrayAdapter and kept in markets, so index lookups here
     * and in the superclass refer to the same elements.
     */
    public MarketListAdapter(CreateAccountFragment createAccountFragment, Context context, ArrayList markets) {
        super(context, R.layout.simple_spinner_dropdown_item_right, markets);
        this.fragment = createAccountFragment;
        this.context = context;
        this.markets = markets;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(index, convertView, parent);
        view.setText(markets.get(index).getCountryDisplayName());
        return view;
    }

    @Override
    public View getDropDownView(int index, View convertView, ViewGroup parent) {
        // Builds dropdown rows with getView rather than super.getDropDownView, so they use the
        // same item layout as the closed spinner.
        TextView dropDownView = (TextView) super.getView(index, convertView, parent);
        dropDownView.setText(markets.get(index).getCountryDisplayName());
        return dropDownView;
    }

    public MarketList.Market getMarket(int index) {
        return markets.get(index);
    }
}
