/*
 * Holds a list of POIs. setPois fills it with a copy of the given list, or with an empty list when
 * given null.
 */
package com.torvatec.remote.map.manager;

import de.torvatec.android.remote.model.dto.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores POIs
 */
public class PoiList {
  private ArrayList<Poi> pois;

  public List<Poi> getPois() {
    // Returns null until setPois has run. After that it returns the internal list itself.
    return pois;
  }

  public void setPois(List<Poi> poiList) {
    if (poiList != null) {
      pois = new ArrayList<Poi>(poiList);
    } else {
      pois = new ArrayList<Poi>();
    }
  }

  public void clear() {
    if (pois != null) {
      pois.clear();
    }
  }

  public int indexOfPoi(Poi poi) {
    // Returns -1 when no list has been set or the list is empty.
    if (pois != null && pois.size() != 0) {
      return pois.indexOf(poi);
    } else {
      return -1;
    }
  }
}
