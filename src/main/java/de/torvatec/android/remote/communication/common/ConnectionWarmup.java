/*
 * Runnable that enables several communications obtained from CommunicationFactory, all using the
 * context of the owner's communication: vehicle status, charging, range spider, and the vehicle
 * communication.
 */
package de.torvatec.android.remote.communication.common;

import de.torvatec.android.remote.communication.CommunicationFactory;

class ConnectionWarmup implements Runnable {

    final StopRequestReceiver owner;

    ConnectionWarmup(StopRequestReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommunicationFactory.createVehicleStatusCommunication(this.owner.communication.getContext(), null).setEnabled(true);
        CommunicationFactory.createChargingCommunication(this.owner.communication.getContext(), null).setEnabled(true);
        // The vehicle communication is fetched twice, and it is set running before it is enabled.
        CommunicationFactory.getVehicleCommunication(this.owner.communication.getContext()).setRunning(true);
        CommunicationFactory.getVehicleCommunication(this.owner.communication.getContext()).setEnabled(true);
        CommunicationFactory.createRangeSpiderCommunication(this.owner.communication.getContext(), null).setEnabled(true);
    }
}
