/*
 * Executes one remote service command against the server on a worker thread and drives
 * StateManager through its states. The command is dropped while another is initiated or active.
 * Otherwise it records the service type, marks the state initiated and POSTs the parameters. A
 * non-empty reply is parsed, marks the state active on the vehicle and goes to
 * handleServiceStatus. An empty reply marks a server error on 403 and unknown otherwise. No
 * network marks a server error and broadcasts the missing connection, and any exception also marks
 * a server error.
 */
package de.torvatec.android.remote.communication.remoteservice;

import android.os.Bundle;

import de.torvatec.android.common.util.L;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.model.dto.ServiceStatusData;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

class ServiceRequest implements Runnable {

    final RemoteServiceCommunication communication;
    final Bundle bundle;
    final Vehicle vehicle;

    ServiceRequest(RemoteServiceCommunication communication, Bundle bundle, Vehicle vehicle) {
        this.communication = communication;
        this.bundle = bundle;
        this.vehicle = vehicle;
    }

    @Override
    public void run() {
        if (communication.getStateManager().getState() == StateManager.RemoteState.REMOTE_STATE_ACTIVE_SERVER ||
                communication.getStateManager().getState() == StateManager.RemoteState.REMOTE_STATE_ACTIVE_VEHICLE ||
                communication.getStateManager().getState() == StateManager.RemoteState.REMOTE_STATE_INITIATED) {
            // only one standard remote service at a time
            return;
        }
        // Every caller in RemoteServiceCommunication stores an enum name here, so valueOf finds
        // it. An unknown name would throw before the try block and leave the state untouched.
        ServiceType serviceType = ServiceType.valueOf(bundle.getString("serviceType"));
        communication.getStateManager().setServiceType(serviceType);
        try {
            // Marked before the network check, so a ServiceRequest that checks the state after
            // this point sees INITIATED and returns.
            communication.getStateManager().markInitiated();
            L.info("remote", " executing remote service " + bundle.getString("serviceType"));
            if (communication.isNetworkAvailable()) {
                HttpResponse response = communication.sendRequest(HttpVerb.POST, communication.getServerConfig().getBaseUrl()
                        + "vehicles/" + vehicle.getVin() + "/executeService", bundle);
                if (response != null && response.getBody() != null && response.getBody().length() > 0) {
                    // getServiceStatus() is dereferenced for logging, so a reply without a service
                    // status throws and ends in markServerError.
                    ServiceStatusData statusData = communication.gson.fromJson(response.getBody(), ServiceStatusData.class);
                    L.info("remote",
                            "recieved State: " + statusData.getServiceStatus().getStatus() + " - "
                                    + statusData.getServiceStatus().getServiceType());
                    // The vehicle-active state is set before the status is posted, so
                    // ServiceStatusHandler later moves on from there on the handler.
                    communication.getStateManager().markActiveVehicle();
                    communication.handleServiceStatus(statusData);
                } else {
                    L.info("remote",
                            " response was null - we dont know what happened, maybe request reached the backend maybe not");
                    // 403 with an empty reply means a server error; any other empty or missing
                    // reply leaves the outcome unknown.
                    if (response != null && response.getStatusCode() == 403) {
                        communication.getStateManager().markServerError();

                    } else {
                        communication.getStateManager().markUnknown();
                    }
                }
            } else {
                communication.getStateManager().markServerError();
                RemoteBroadcaster.sendNoInternetConnection(communication.getContext());
            }
        } catch (Exception e) {
            communication.onCommunicationError("get", e);
            L.error(e);
            communication.getStateManager().markServerError();
        }
    }

}
