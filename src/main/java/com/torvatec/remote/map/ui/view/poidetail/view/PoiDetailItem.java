/*
 * Shows one detail row with a headline, an optional subline and an optional icon, inflated into
 * this frame layout by initViews. The setters fill those views directly. setAddress also picks the
 * pin icon and builds the headline from a GeoAddress: Japanese addresses use a space-separated
 * postal layout, and all others use a street line and a city line.
 */
package com.torvatec.remote.map.ui.view.poidetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;

import de.torvatec.android.remote.model.dto.GeoAddress;

import java.util.ArrayList;
import java.util.Locale;

import us.bmw.remote.R;

public class PoiDetailItem extends BaseFrameLayout {

    private TextView headlineText;
    private TextView sublineText;
    private ImageView imageView;

    public PoiDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PoiDetailItem(Context context) {
        super(context);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        View contentView = LayoutInflater.from(context).inflate(
            R.layout.subhero_map_charging_station_detailitem, null);
        headlineText = (TextView) contentView.findViewById(R.id.chargingStation_detail_text);
        sublineText = (TextView) contentView.findViewById(R.id.chargingStation_detail_subtext);
        imageView = (ImageView) contentView.findViewById(R.id.chargingStation_detail_symbol);
        addView(contentView);
    }

    public void setHeadline(String headline) {
        headlineText.setText(headline);
    }

    /**
     * Showing a subline also limits the headline to one line that ends in an ellipsis, and nothing
     * here undoes that for later headlines.
     */
    public void setSubline(String subline) {
        sublineText.setText(subline);
        sublineText.setVisibility(View.VISIBLE);
        headlineText.setMaxLines(1);
        headlineText.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setImage(int imageResource) {
        imageView.setImageResource(imageResource);
        imageView.setVisibility(View.VISIBLE);
    }

    public void setImage(Drawable imageResource) {
        imageView.setImageDrawable(imageResource);
        imageView.setVisibility(View.VISIBLE);
    }

    public void setAddress(GeoAddress address) {
        setImage(R.drawable.icon_map_poi_details_pinpoi);

        String unknownText = getResources().getString(R.string.SID_CE_COMMON_UNKNOWN);
        String separator = ",\n";

        // A null address shows the localized unknown text. A non-null address whose fields are all
        // null gives an empty headline, since joining an empty list yields an empty string.
        if (null == address) {
            setHeadline(unknownText);
        } else {
            ArrayList<String> strings = new ArrayList<>();
            // The address counts as Japanese only when its country string equals Japan's name as
            // displayed in the device's default locale. The parts then run postal mark, postal
            // code, county, city, street and number, joined by single spaces; e.g. postal code
            // 123-4567 and city Minato give "〒 123-4567 Minato".
            if (Locale.JAPAN.getDisplayCountry().equals(address.getCountry())) {
                if (null != address.getPostalCode()) {
                    strings.add("〒");
                    strings.add(address.getPostalCode());
                }
                if (null != address.getCounty()) {
                    strings.add(address.getCounty());
                }
                if (null != address.getCity()) {
                    strings.add(address.getCity());
                }
                if (null != address.getStreet()) {
                    strings.add(address.getStreet());
                }
                if (null != address.getStreetNumber()) {
                    strings.add(address.getStreetNumber());
                }

                separator = " ";
            } else {
                // Street and number share one line, e.g. Main St and 5 give "Main St 5". A number
                // without a street gives " 5", which passes the trim check and is kept with its
                // leading space.
                String street = "";
                if (null != address.getStreet()) {
                    street += address.getStreet();
                }
                if (null != address.getStreetNumber()) {
                    street += " " + address.getStreetNumber();
                }
                if (!street.trim().isEmpty()) {
                    strings.add(street);
                }

                // Postal code and city form the second line, e.g. 12345 and Springfield give
                // "12345 Springfield", so the full headline reads "Main St 5,\n12345 Springfield".
                String city = "";
                if (null != address.getPostalCode()) {
                    city += address.getPostalCode();
                }
                if (null != address.getCity()) {
                    city += " " + address.getCity();
                }
                if (!city.trim().isEmpty()) {
                    strings.add(city);
                }
            }

            setHeadline(android.text.TextUtils.join(
                separator, strings.toArray(new String[strings.size()])));
        }
    }

    @Deprecated
    public void setAddress(String street, String city, String country) {
        setImage(R.drawable.icon_map_poi_details_pinpoi);

        // Both street and city must be non-null, because trim() is called on them, and country is
        // not used. If both are blank the unknown text is shown, if one is blank only the other is
        // shown, and otherwise the result is "street,\ncity".
        if (street.trim().isEmpty() && city.trim().isEmpty()) {
            setHeadline(getResources().getString(R.string.SID_CE_COMMON_UNKNOWN));
        } else {
            if (street.trim().isEmpty() && !city.trim().isEmpty()) {
                setHeadline(city);
            } else if (!street.trim().isEmpty() && city.trim().isEmpty()) {
                setHeadline(street);
            } else {
                setHeadline(street + ",\n" + city);
            }
        }
    }

}
