/*
 * Map fragment for status cards that, once its activity exists, turns off all map gestures and the
 * my-location button while still showing the device location. After that it notifies an optional
 * ready callback.
 */
package com.torvatec.remote.cards.ui;

import android.os.Bundle;

import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.SupportMapFragment;

public class MapStatusFragment extends SupportMapFragment {

  private MapReadyCallback listener;

  public static MapStatusFragment newInstance(MapReadyCallback listener) {
    MapStatusFragment fragment = new MapStatusFragment();
    fragment.listener = listener;
    return fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    VelmeTo map = getMap();
    map.getUiSettings().setAllGesturesEnabled(false);
    map.getUiSettings().setMyLocationButtonEnabled(false);
    map.setMyLocationEnabled(true);
    
    // The field is null when newInstance got a null callback or the fragment was built some other
    // way.
    if(listener!=null) {
      listener.onMapReady(this);
    }
  }
}
