/*
 * Runnable that saves one POI through the owner's data manager and then notifies listeners of it.
 */
package de.torvatec.android.remote.communication.poi;

import de.torvatec.android.remote.model.dto.Poi;

import java.util.Collections;

class CreateOrUpdatePoiTask implements Runnable {
  final PoiCommunication owner;
  final Poi poi;

  CreateOrUpdatePoiTask(PoiCommunication owner, Poi poi) {
    this.owner = owner;
    this.poi = poi;
  }

  public void run() {
    this.owner.getDataManager().createOrUpdatePoi(poi);
    // Passes a one-element list with fromLocalStorage false.
    this.owner.notifyListeners(Collections.singletonList(poi), false);
  }
}
