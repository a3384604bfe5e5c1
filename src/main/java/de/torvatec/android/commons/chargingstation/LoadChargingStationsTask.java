/*
 * Background task that turns a snapshot of map markers into a comma-separated list of station ids
 * and starts a server operation for them. onPreExecute runs on the calling thread, records the
 * start time, syncs the renderer's lastLocation with its camera target and captures the padded
 * visible bounds. doInBackground filters the markers by those bounds and a five-minute age rule,
 * and onPostExecute sends the list.
 */
package de.torvatec.android.commons.chargingstation;

import android.location.Location;
import android.os.AsyncTask;

import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.Marker;
import com.robotoworks.mechanoid.ops.Ops;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.MobilityAlgorithm;
import de.torvatec.android.communicate.ops.GetChargingstationsDynamicOperation;
import de.torvatec.android.communicate.ops.OpsHelper;

import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

class LoadChargingStationsTask extends AsyncTask<Collection<Marker>, Void, String> {
    private final MobilityAlgorithm.ReachabilityCalculation reachability;
    private final boolean filterReachable;
    final ChargingStationClusterRenderer outerRenderer;
    private LatLng topLeft;
    private LatLng bottomRight;
    private long startTime;
    private final ChargingStationClusterRenderer renderer;

    public LoadChargingStationsTask(final ChargingStationClusterRenderer renderer,
                                    final ChargingStationClusterRenderer renderer1,
                                    final LatLng cameraTarget, MobilityAlgorithm.ReachabilityCalculation reachability,
                                    boolean doFilterReachable) {
        // outerRenderer supplies camera position, lastLocation and bounds, and renderer maps
        // markers to items; refreshStations passes itself for both.
        this.outerRenderer = renderer;
        this.renderer = renderer1;
        this.reachability = reachability;
        this.filterReachable = doFilterReachable;
    }

    @Override
    protected void onPreExecute() {
        this.startTime = System.currentTimeMillis();
        if (this.outerRenderer.lastLocation == null) {
            this.outerRenderer.lastLocation = new Location("map");
        }
        // Requires the renderer's cameraPosition to be set; with none stored, this line throws
        // NullPointerException.
        this.outerRenderer.lastLocation.setLatitude(this.outerRenderer.cameraPosition.target.latitude);
        this.outerRenderer.lastLocation.setLongitude(this.outerRenderer.cameraPosition.target.longitude);
        // When getVisibleBounds returns null, topLeft stays null and collectStations rejects every
        // station, giving an empty list.
        LatLng[] bounds = this.outerRenderer.getVisibleBounds();
        if (bounds != null) {
            this.topLeft = bounds[0];
            this.bottomRight = bounds[1];
        }

    }

    @Override
    protected String doInBackground(final Collection<Marker>... markers) {
        //only one argument to extract
        return collectStations(markers);
    }

    @Override
    protected void onPostExecute(final String result) {
        sendStations(result);
    }

    protected String collectStations(final Collection<Marker>... markers) {
        final long startTime = System.currentTimeMillis();
        String list = "";

        // The synchronized wrapper does not guard iteration; the renderer hands in a copy of the
        // map's markers, so the map's changes do not reach this loop.
        final Collection<Marker> synchronizedList = Collections
                .synchronizedCollection(markers[0]);
        try {
            final Iterator<Marker> iter = synchronizedList.iterator();

            while (iter.hasNext()) {
                final Marker mm = iter.next();
                // getMarker maps a marker back to its station item; a null result is skipped.
                final ChargingStationItem station = this.renderer.getMarker(mm);
                if (station != null) {
                    // A station qualifies only once five minutes have passed since lastUpdated:
                    // updated at time T, it is skipped at T+200 s and included at T+301 s.
                    long validSince = station.getLastUpdated() + 300*1000; // 5 minutes
                    boolean valid = validSince <= System.currentTimeMillis();
                    // Strict comparisons exclude stations lying exactly on an edge; latitude must
                    // be below topLeft and above bottomRight, longitude above topLeft and below
                    // bottomRight.
                    if (this.topLeft != null &&
                            valid && station.getPosition().longitude > this.topLeft.longitude
                            && station.getPosition().longitude < this.bottomRight.longitude
                            && station.getPosition().latitude < this.topLeft.latitude
                            && station.getPosition().latitude > this.bottomRight.latitude) {
                        // Every id gets a leading comma, so two matches build ",12,34" and the
                        // first comma is cut after the loop.
                        list += "," + station.getChargingStationId();
                    }
                }
            }
        }
        catch (final ConcurrentModificationException ex) {
            L.logMessage ( "List unstable");
        }
        catch (final Exception ex) {
            L.logException(ex);
        }

        final long t1 = System.currentTimeMillis() - startTime;
        final long t2 = System.currentTimeMillis();

        if (list.length() > 0) {
            // remove leading comma
            list = list.substring(1);
        }
        final long t3 = System.currentTimeMillis() - t2;
        L.logMessage ( "time:" + t1 + " mSec/" + t3
                + "mSec quadratic " + synchronizedList.size() + "/"
                + OpsHelper.countDynChargingInOperation(list));
        return list;
    }

    protected void sendStations(final String list) {
        L.logMessage("time:"
                + (System.currentTimeMillis() - this.startTime) + " mSec");
        if (list.equals("")) {
        }
        // The operation is started even for an empty list, along with the reachability ordinal and
        // the filter flag.
        Ops.execute(GetChargingstationsDynamicOperation.newIntent(list, reachability.ordinal(), this.filterReachable));
    }
}
