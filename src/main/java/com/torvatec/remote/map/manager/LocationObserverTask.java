/*
 * Re-reads whether device location tracking is active and pushes that state to the map's
 * my-location layer and to the listener's GPS and dimming flags.
 */
package com.torvatec.remote.map.manager;

class LocationObserverTask implements Runnable {
    final LocationObserver observer;

    LocationObserverTask(LocationObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        // While no listener is set, nothing is updated, not even the map.
        if (observer.mapManager.listener != null) {
            if (observer.mapManager.map != null) {
                observer.mapManager.map.setMyLocationEnabled(observer.mapManager.isTrackingEnabled());
            }
            observer.mapManager.listener.setVehicleFinderGpsEnabled(observer.mapManager.isTrackingEnabled());
            observer.mapManager.listener.setMeDimmed(!observer.mapManager.isTrackingEnabled());
        }
    }
}
