/*
 * Runnable that reads the stored POIs from the owner's data manager and passes them to listeners
 * as local data.
 */
package de.torvatec.android.remote.communication.poi;

import de.torvatec.android.remote.model.dto.Poi;

import java.util.ArrayList;
import java.util.List;

class LoadPoisTask implements Runnable {
  final PoiCommunication owner;

  LoadPoisTask(PoiCommunication owner) {
    this.owner = owner;
  }

  public void run() {
    List<Poi> pois = this.owner.getDataManager().getPois();
    // A null result becomes an empty list, so listeners are always called.
    if (pois == null) {
      pois = new ArrayList<Poi>();
    }
    this.owner.notifyListeners(pois, true);
  }
}
