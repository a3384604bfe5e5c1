/*
 * Sends one point of interest to the selected vehicle as a POST and broadcasts whether it
 * succeeded. The container is serialised to JSON under the "data" parameter. Status 200 or 204
 * counts as success; any other status passes an error with the status code and body to notifyError
 * and broadcasts failure. A missing response only calls notifyError, with no broadcast. An
 * exception is passed to onCommunicationError and broadcasts failure.
 */
package de.torvatec.android.remote.communication.remoteservice;

import android.os.Bundle;

import com.google.gson.Gson;

import de.torvatec.android.common.util.L;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;
import de.torvatec.android.remote.model.dto.PoiSenderContainer;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

import java.net.HttpURLConnection;

class PoiSender implements Runnable {

    final RemoteServiceCommunication communication;
    final PoiSenderContainer poiSenderContainer;

    PoiSender(RemoteServiceCommunication communication, PoiSenderContainer poiSenderContainer) {
        this.communication = communication;
        this.poiSenderContainer = poiSenderContainer;
    }

    @Override
    public void run() {
        Bundle parameters = new Bundle();
        Gson gson = new Gson();
        // The VIN is read when the request runs. With no selected vehicle, the dereference throws
        // inside the try block and ends in the failure path.
        Vehicle selectedVehicle = communication.getDataManager().getSelectedVehicle();
        parameters.putString("data", gson.toJson(poiSenderContainer));
        try {
            final HttpResponse response = communication.sendRequest(HttpVerb.POST, communication.getServerConfig().getBaseUrl()
                    + "vehicles/" + selectedVehicle.getVin() + "/sendpoi", parameters);
            CommunicationError error;
            if (response != null) {
                switch (response.getStatusCode()) {
                    case HttpURLConnection.HTTP_OK:
                    case HttpURLConnection.HTTP_NO_CONTENT:
                        RemoteBroadcaster.sendPoiToCarResult(communication.getContext(), true);
                        break;
                    default:
                        error = new CommunicationError(Integer.toString(response.getStatusCode()), response.getBody());
                        communication.notifyError(error);
                        RemoteBroadcaster.sendPoiToCarResult(communication.getContext(), false);
                        break;
                }
            } else {
                // Unlike the other failure paths, no result is broadcast here.
                error = new CommunicationError("No Response", "No Response");
                communication.notifyError(error);
            }
        } catch (Exception e) {
            communication.onCommunicationError("get", e);
            RemoteBroadcaster.sendPoiToCarResult(communication.getContext(), false);
            L.error(e);
        }
    }

}
