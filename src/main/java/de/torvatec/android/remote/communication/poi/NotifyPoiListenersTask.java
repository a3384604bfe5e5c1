/*
 * Runnable, posted to the owner's handler, that calls onPoisChanged with one list on every
 * registered PoiListener.
 */
package de.torvatec.android.remote.communication.poi;

import java.util.Iterator;
import java.util.List;

class NotifyPoiListenersTask implements Runnable {
  final PoiCommunication owner;
  final List pois;
  final boolean fromLocalStorage;

  NotifyPoiListenersTask(PoiCommunication owner, List pois, boolean fromLocalStorage) {
    this.owner = owner;
    this.pois = pois;
    this.fromLocalStorage = fromLocalStorage;
  }

  public void run() {
    // Holds the listener list's monitor during iteration, the same lock notifyError takes.
    synchronized (this.owner.listeners) {
      for (Iterator i = this.owner.listeners.iterator(); i.hasNext();) {
        PoiListener listener = (PoiListener) i.next();
        listener.onPoisChanged(this.pois, this.fromLocalStorage);
      }
    }
  }
}
