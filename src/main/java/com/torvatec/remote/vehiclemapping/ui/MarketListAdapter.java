/*
 * Adapts the market list for the country spinner, showing each market by its country display name
 * in both the closed spinner and its dropdown. getItem returns the Market object itself, so
 * callers can read its country and its languages.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.torvatec.android.remote.model.dto.MarketList;

import java.util.ArrayList;

import us.bmw.remote.R;

public class MarketListAdapter extends ArrayAdapter {

    final VehicleMappingMarketLanguageActivity activity;
    private final Context context;

    /**
     * This is the same list passed to the superclass, so positions here match the spinner's
     * positions.
     */
    private final ArrayList<MarketList.Market> markets;


    public MarketListAdapter(VehicleMappingMarketLanguageActivity activity,
                             Context context, ArrayList markets) {
        super(context, R.layout.simple_spinner_dropdown_item_right, markets);
        this.activity = activity;
        this.context = context;
        this.markets = markets;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row layout, whose root must be a TextView for this
        // cast, and its default text is then replaced by the display name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(markets.get(position).getCountryDisplayName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows are built the same way as the closed view.
        final TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(markets.get(position).getCountryDisplayName());
        return view;
    }

    public MarketList.Market getMarket(int position) {
        return markets.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getMarket(position);
    }
}
