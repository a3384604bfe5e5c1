/*
 * Adds the current poi's contact entries to the detail list, then its address, each one only when
 * its value has text. Phone numbers open as tel: URIs with ACTION_VIEW and e-mail addresses as
 * mailto: URIs with ACTION_SENDTO, and web addresses go through normalizeUrl.
 */
package com.torvatec.remote.map.ui.view.poidetail.details;

import android.content.Intent;

import de.torvatec.android.common.util.L;

import us.bmw.remote.R;

public class ContactInfoDetails extends PoiDetailsBase {

   @Override
   protected void addDetails() {
      // When isAdded() is false nothing is added at all; the entries below read their icons
      // through activity resources.
      if (isAdded()) {
         addContactDetails();
         addAddressDetails();
      }
   }

   private void addContactDetails() {
      L.debug("debug", "phone");
      if (hasText(poi.getPhone())) {
         addDetail("STANDARD_DETAIL", poi.getPhone(), null, Intent.ACTION_VIEW, "tel:" + poi.getPhone(), activity.getResources().getDrawable(
            R.drawable.ic_map_call));
      }

      L.debug("debug", "email");
      if (hasText(poi.getEmail())) {
         addDetail(
            "STANDARD_DETAIL", poi.getEmail(), null, Intent.ACTION_SENDTO, "mailto:" + poi.getEmail(),
            activity.getResources().getDrawable(R.drawable.icon_map_poi_details_messages)
         );
      }

      L.debug("debug", "url");
      if (hasText(poi.getWeb())) {
         String web = poi.getWeb();
         addDetail("STANDARD_DETAIL", web, null, Intent.ACTION_VIEW, normalizeUrl(web), activity.getResources().getDrawable(R.drawable.icon_map_poi_details_online));
      }

      L.debug("debug", "opening times");
      if (hasText(poi.getOpeningTimes())) {
         // Each ", " separator in the opening times becomes a line break, so the times are listed
         // one per line; no action or URI is passed for this entry.
         addDetail(
            "STANDARD_DETAIL", poi.getOpeningTimes().replaceAll(" ", " ").replace(", ", "\n"), null, null, null,
            activity.getResources().getDrawable(R.drawable.icon_map_poi_details_openingtimes)
         );
      }

   }
}
