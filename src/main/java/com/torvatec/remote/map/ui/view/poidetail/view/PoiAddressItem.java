package com.torvatec.remote.map.ui.view.poidetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;

import us.bmw.remote.R;

/**
 * Compact street, city and country block; each line hides itself when its value is missing.
 */
public class PoiAddressItem extends BaseFrameLayout {
   private View contentView;
   private TextView streetText;
   private TextView cityText;
   private TextView countryText;

   public PoiAddressItem(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

    /**
     * Initialies views required for the content
     * 
     * @param attrs
     */
   @Override
   protected void initViews(AttributeSet attrs) {
      // Inflated with a null parent and then added by hand, so layout params from the root of the
      // item layout are not applied.
      contentView = LayoutInflater.from(context).inflate(R.layout.subhero_poi_detail_address_item, null);
      streetText = (TextView) contentView.findViewById(R.id.street);
      cityText = (TextView) contentView.findViewById(R.id.city);
      countryText = (TextView) contentView.findViewById(R.id.country);
      addView(contentView);
   }

   /**
    * Null and empty values are treated the same: that line is hidden, not left blank.
    */
   public void setAddress(String street, String city, String country) {
      setTextOrHide(streetText, street);
      setTextOrHide(cityText, city);
      setTextOrHide(countryText, country);
   }

    /**
     * Set the specified TextView to visible and fill it with the text. If the text is empty hides the TextView
     * 
     * @param v
     * @param text
     */
   private void setTextOrHide(TextView v, String text) {
      // Only null and zero length count as empty, so a whitespace-only value still shows as a
      // blank visible line.
      if (text != null && text.length() > 0) {
         v.setText(text);
         v.setVisibility(View.VISIBLE);
      } else
         v.setVisibility(View.GONE);
   }
}
