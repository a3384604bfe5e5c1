/*
 * Re-enables the vehicle status, charging and vehicle communications once a remote service has
 * ended. StateManager posts it to its handler only for non-conventional vehicles.
 */
package de.torvatec.android.remote.communication.state;

import de.torvatec.android.remote.communication.CommunicationFactory;

class ReloadElectricFeaturesTask implements Runnable{
	
	final StateManager stateManager;
	
	ReloadElectricFeaturesTask(StateManager stateManager){
		this.stateManager = stateManager;
	}

	@Override
	public void run() {
	    CommunicationFactory.createVehicleStatusCommunication(stateManager.getContext(), null).setEnabled(true);
	    CommunicationFactory.createChargingCommunication(stateManager.getContext(), null).setEnabled(true);
	    // The vehicle communication is switched to refreshing before it is enabled.
	    CommunicationFactory.getVehicleCommunication(stateManager.getContext()).setRefreshing(true);
        CommunicationFactory.getVehicleCommunication(stateManager.getContext()).setEnabled(true);
		
	}

}
