/*
 * Lays out rating items for a list as one headline row followed by two rows per item: a title row
 * with star rating, then a description row. Positions map to items through (position - 1) / 2, so
 * odd positions are title rows and even positions above zero are descriptions. Only title rows
 * whose item has a tutorial page are clickable, which RatingDetailsItemClickListener relies on
 * when it resolves the clicked item.
 */
package com.torvatec.remote.efficiency.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvatec.remote.map.ui.PoiStarContainer;

import java.util.List;

import us.bmw.remote.R;

public class RatingDetailsAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    private List<RatingDetailItem> items;

    public RatingDetailsAdapter(Context context, List<RatingDetailItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<RatingDetailItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One headline plus two rows per item, e.g. three items give 7 rows; a null list gives 0
        // rows, while an empty list still shows the headline alone.
        return items != null ? 2 * items.size() + 1 : 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 is the headline and the other even positions are descriptions; e.g. position
        // 3 is the title row of item 1 and position 4 its description.
        if (position % 2 == 0) {
            // headline and description rows are not enabled
            return false;
        }

        // title rows are enabled depending on their item
        return getRatingItem(position).hasTutorialPage();
    }

    @Override
    public Object getItem(int position) {
        return getRatingItem(position);
    }

    public RatingDetailItem getRatingItem(int position) {
        // Integer division pairs the rows: positions 1 and 2 map to item 0, positions 5 and 6 to
        // item 2; position 0 also maps to item 0 because (0 - 1) / 2 truncates to 0.
        return items.get((position - 1) / 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;

        // A new row is inflated on every call and convertView is never reused, so each call
        // returns a fresh view of the matching row kind.
        if (position == 0) {
            //headline
            return inflater.inflate(R.layout.subhero_efficiency_rating_detail_listitem_headline, null);
        } else {
            RatingDetailItem item = getRatingItem(position);
            if ((position - 1) % 2 == 0) {
                //title and rating in first row
                rowView = inflater.inflate(R.layout.subhero_efficiency_rating_detail_listitem, null);
                ((TextView) rowView.findViewById(R.id.ratingDetailTitle)).setText(item.getTitle());
                ((PoiStarContainer) rowView.findViewById(R.id.ratingDetailRatingStars)).setStarsNum(item.getRating());
            } else {
                //rating detail description text in second row
                rowView = inflater.inflate(R.layout.subhero_efficiency_rating_detail_listitem_description, null);
                ((TextView) rowView.findViewById(R.id.ratingDetailDescription)).setText(item.getDescription());
            }
        }

        return rowView;
    }
}
