/*
 * Runs one range spider fetch for the selected vehicle on a worker thread. It first delivers the
 * spider stored on the vehicle if the car is within range of it. Then, when shouldUpdate allows or
 * the request is forced, it GETs the range map from the server, stores an unsmoothed result on the
 * vehicle and smooths it if asked. Finally it notifies listeners of a fresh in-range result, or
 * reports an error when the fresh result is out of range or nothing was delivered at all, and
 * calls cleanup.
 */
package de.torvatec.android.remote.communication.rangespider;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;
import de.torvatec.android.remote.model.dto.RangeSpiderData;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.android.remote.model.dto.VehicleStatus;

class RangeSpiderRequest implements Runnable {

    final RangeSpiderCommunication communication;
    final boolean smoothed;
    final boolean force;

    RangeSpiderRequest(RangeSpiderCommunication communication, boolean smoothed, boolean force) {
        this.communication = communication;
        this.smoothed = smoothed;
        this.force = force;
    }

    @Override
    public void run() {
        L.debug("rangespider", "requesting range spider");
        RangeSpider rangeSpider = null;
        // cachedDelivered and fresh together choose the final outcome in the branch at the end.
        boolean cachedDelivered = false;
        boolean fresh = false;
        final Vehicle selectedVehicle = communication.getDataManager().getSelectedVehicle();
        // Without a selected vehicle the VIN is empty and the status null, so isWithinRange fails
        // later. Only a forced request still reaches the server, with an empty VIN in the URL.
        final String vin = selectedVehicle != null ? selectedVehicle.getVin() : "";
        final VehicleStatus vehicleStatus = selectedVehicle != null ? selectedVehicle.getVehicleStatus() : null;

        if (selectedVehicle != null && selectedVehicle.getRangeSpider() != null) {
            boolean withinRange = communication.isWithinRange(selectedVehicle.getRangeSpider(), vehicleStatus);
            if (withinRange) {
                rangeSpider = selectedVehicle.getRangeSpider();
                // The vehicle's own spider object is smoothed in place, so it carries the smoothed
                // polylines afterwards.
                if (smoothed && !rangeSpider.isSmoothed()) {
                    communication.smooth(rangeSpider);
                }
                communication.notifyListeners(rangeSpider, true, smoothed);
                cachedDelivered = true;
            }
        }

        // force bypasses both the selected-vehicle check and shouldUpdate.
        if ((selectedVehicle != null && communication.shouldUpdate()) || force) {
            try {
                final String timeParameter = communication.getDeviceTimeParameter();
                final HttpResponse response = communication
                        .sendRequest(HttpVerb.GET, communication.getServerConfig().getBaseUrl() + "vehicles/" + vin + "/rangemap" + '?' + timeParameter, null);
                if (response != null && response.getBody() != null) {
                    // On a failed or empty fetch, rangeSpider keeps the cached value, which is
                    // not delivered again.
                    rangeSpider = communication.gson.fromJson(response.getBody(), RangeSpiderData.class).getRangeSpider();
                    fresh = true;
                }
            } catch (Exception e) {
                // The error is reported at once; the final branch may report another one.
                communication.onCommunicationError("get", e);
                L.error(e);
            }
            // The selection may change while the request runs. A result for a vehicle that is no
            // longer selected is neither stored nor delivered as fresh.
            final boolean sameVehicle = vin != null && vin.equals(communication.getDataManager().getSelectedVin());
            fresh = fresh && sameVehicle;
            if (communication.hasRangeMaps(rangeSpider) && sameVehicle) {
                // Only unsmoothed spiders are stored, so smoothing happens after storing. The
                // selected vehicle is read again so the update lands on the current object.
                if (selectedVehicle != null && !rangeSpider.isSmoothed()) {
                    Vehicle vehicle = communication.getDataManager().getSelectedVehicle();
                    if (vehicle != null) {
                        vehicle.setRangeSpider(rangeSpider);
                        communication.getDataManager().createOrUpdateVehicle(vehicle);
                    }
                }
                if (smoothed && !rangeSpider.isSmoothed()) {
                    communication.smooth(rangeSpider);
                }
            }
        }

        final boolean withinRange = communication.isWithinRange(rangeSpider, vehicleStatus);

        // Fresh and in range notifies with fromCache false. Fresh but out of range, or no delivery
        // at all, reports an error. A cached delivery with no fresh result ends without any
        // further notice.
        if (withinRange && fresh) {
            communication.notifyListeners(rangeSpider, false, smoothed);
        } else if (fresh || !cachedDelivered) {
            final CommunicationError error = new CommunicationError("get", "unknown");
            communication.notifyError(error);
        }
        communication.cleanup();
    }
}
