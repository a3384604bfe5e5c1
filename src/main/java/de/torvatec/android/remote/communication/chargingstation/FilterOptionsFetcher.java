/*
 * Runs on a background thread to produce charging station filter options. It first posts the
 * stored options, or an empty object, as cached. When allowed, it then fetches from the server,
 * stores the result and posts it as fresh. The communication object supplies the data manager, the
 * server path, request sending and listener notification, and its cleanup is called at the end.
 */
package de.torvatec.android.remote.communication.chargingstation;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;
import de.torvatec.android.remote.model.dto.ChargingStationFilterOptions;
import de.torvatec.android.remote.model.dto.GeoAddress;

class FilterOptionsFetcher implements Runnable {
    final ChargingStationFilterCommunication communication;
    final boolean forceUpdate;
    final GeoAddress location;
    final float radius;

    FilterOptionsFetcher(ChargingStationFilterCommunication communication, boolean forceUpdate, GeoAddress location, float radius) {
        this.communication = communication;
        this.forceUpdate = forceUpdate;
        this.location = location;
        this.radius = radius;
    }

    public void run() {
        ChargingStationFilterOptions options;
        options = this.communication.getDataManager().getChargingStationFilterOptions();
        if(options != null) {
            this.communication.notifyFilterOptions(options, true);
        } else {
            this.communication.notifyFilterOptions(new ChargingStationFilterOptions(), true);
        }

        // shouldUpdate is evaluated first, so it stamps the update time whenever the gap has
        // passed, even on forced calls; a forced call inside the gap leaves the timestamp
        // unchanged.
        if(this.communication.shouldUpdate() || this.forceUpdate) {
            L.info("WebApi_Log", "forceUpdate -----" + this.forceUpdate + ", ");

            try {
                ChargingStationFilterCommunication.fetching = true;
                HttpResponse response = this.communication.sendRequest(HttpVerb.GET, this.communication.getServerConfig().getWebApiPath() + "chargingstations/filter?lat=" + this.location.getLatitude() + "&lon=" + this.location.getLongitude() + "&radius=" + this.radius + "&supportedChargingModes=100", null);
                // If the body is an empty string, Gson yields null, and both storing and the fresh
                // post below are skipped.
                options = this.communication.gson.fromJson(response.getBody(), ChargingStationFilterOptions.class);
                L.info("remote", response.getStatusCode() + " - " + response.getBody());
                ChargingStationFilterCommunication.fetching = false;
            } catch (Exception e) {
                this.communication.onCommunicationError("get", e);
                L.logException(e);
            }
        }

        // Without a fetch this writes the stored options back unchanged; when nothing was stored
        // and no fetch ran, options is still null and nothing is written.
        if(options != null ) {
            this.communication.getDataManager().createOrUpdateChargingStationFilterOptions(options);
        }

        // fetching is only cleared after a successful parse, so the exception path posts no fresh
        // options here; without a fetch, the stored options are posted again with cached false.
        if(!ChargingStationFilterCommunication.fetching && options != null) {
            L.debug("statuscommunication", "posting online status");
            this.communication.notifyFilterOptions(options, false);
        }

        // Prunes finished threads and unregisters the connectivity receiver registered when this
        // thread was started.
        this.communication.cleanup();
    }
}
