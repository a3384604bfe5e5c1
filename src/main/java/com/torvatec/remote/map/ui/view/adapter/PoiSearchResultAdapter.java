/*
 * Lists a fixed list of POIs in the platform's two-line row: the name on the first line, and an
 * address built from street and city on the second. A null list is replaced by an empty one, so
 * the count is zero.
 */
package com.torvatec.remote.map.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.torvatec.android.remote.model.dto.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * The POIs of the last search, one row each: name, then street and city.
 */
public class PoiSearchResultAdapter extends BaseAdapter {

    private final Context context;
    private final List<Poi> pois;

    public PoiSearchResultAdapter(Context context, List<Poi> pois) {
        this.context = context;
        this.pois = pois != null ? pois : new ArrayList<Poi>();
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Poi getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one and inflates a new row only otherwise.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        Poi poi = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(poi.getName());
        // Joins whichever parts are present: both give "street, city", only the city gives the
        // city with no leading comma, and neither gives an empty second line.
        StringBuilder address = new StringBuilder();
        if (poi.getStreet() != null) {
            address.append(poi.getStreet());
        }
        if (poi.getCity() != null) {
            address.append(address.length() > 0 ? ", " : "").append(poi.getCity());
        }
        ((TextView) view.findViewById(android.R.id.text2)).setText(address.toString());
        return view;
    }
}
