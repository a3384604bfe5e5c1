/*
 * Posted runnable that gives the vehicles of a list and a flag to every registered listener while
 * holding the listener list's lock.
 */
package de.torvatec.android.remote.communication.vehicle;

import de.torvatec.android.remote.model.dto.VehicleList;

class NotifyVehiclesChangedTask implements Runnable {
	private final VehicleHttpCommunication communication;
	private final VehicleList vehicleList;
	/**
	 * Reaches listeners as cachedOnly: LoadVehiclesTask passes true for the stored list, and
	 * processVehicleList passes false for the filtered server list.
	 */
	private final boolean removed;

	NotifyVehiclesChangedTask(VehicleHttpCommunication vehicleHttpCommunication, VehicleList vehicleList, boolean removed) {
		this.communication = vehicleHttpCommunication;
		this.vehicleList = vehicleList;
		this.removed = removed;
	}
	
	public void run() {
	    synchronized (communication.listeners) {
	        int i = 0;
	        while (i < communication.listeners.size()) {
	            // vehicleList must be non-null, because its list is read once for each listener.
	            communication.listeners.get(i).onVehiclesChanged(vehicleList.getVehicleList(), removed);
	            i++;
	        }
	    }
	}
}
