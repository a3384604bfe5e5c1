/*
 * Maps a service status from the server to a StateManager transition on the handler thread.
 * INITIATED calls requestState for that service type, EXECUTED marks done and NOT_EXECUTED marks
 * idle. TIMED_OUT marks a vehicle error and then falls through to idle as well. Any other status
 * changes nothing.
 */
package de.torvatec.android.remote.communication.remoteservice;

import de.torvatec.android.remote.model.dto.ServiceStatusData;

class ServiceStatusHandler implements Runnable {

    final RemoteServiceCommunication communication;
    final ServiceStatusData data;

    ServiceStatusHandler(RemoteServiceCommunication communication, ServiceStatusData data) {
        this.communication = communication;
        this.data = data;
    }

    @Override
    public void run() {
        switch (data.getServiceStatus().getStatus()) {
            case INITIATED:
                communication.getStateManager().requestState(data.getServiceStatus().getServiceType(), false);
                break;
            case EXECUTED:
                communication.getStateManager().markDone();
                break;
            case TIMED_OUT:
                communication.getStateManager().markVehicleError();
            case NOT_EXECUTED:
                communication.getStateManager().markIdle();
                break;
            default:
                // ignore
        }
    }
}
