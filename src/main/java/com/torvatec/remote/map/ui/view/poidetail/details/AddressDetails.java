/*
 * Fills the POI detail list with only the address entries.
 */
package com.torvatec.remote.map.ui.view.poidetail.details;

public class AddressDetails extends PoiDetailsBase {

   @Override
   protected void addDetails() {
      addAddressDetails();
   }

}
