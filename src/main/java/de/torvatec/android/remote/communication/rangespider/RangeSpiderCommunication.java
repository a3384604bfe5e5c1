/*
 * Fetches the range spider (range maps of polylines around a center) for the selected vehicle and
 * delivers it to listeners, through one lazily created shared instance. Each request runs on a new
 * thread as a RangeSpiderRequest, which calls back into isWithinRange, hasRangeMaps, smooth,
 * notifyListeners and notifyError. Results and errors reach listeners by posting
 * RangeSpiderNotifier or ErrorNotifier runnables to the base class handler. The listener list is
 * the shared state: the notifiers lock on it while iterating, and refresh empties it. Losing
 * connectivity is reported to listeners as an error.
 */
package de.torvatec.android.remote.communication.rangespider;

import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.model.dto.GeoPosition;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider.RangeMap;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import java.util.ArrayList;
import java.util.List;

public class RangeSpiderCommunication extends SslBaseHttpCommunication implements SessionService {

    /**
     * Registered listeners; notifyError and RangeSpiderNotifier lock on this list while iterating
     * it.
     */
    final List<SessionListener> listeners = new ArrayList<SessionListener>();
    /**
     * Used by RangeSpiderRequest to parse the server's JSON reply.
     */
    final Gson gson = new Gson();

    private static RangeSpiderCommunication instance = null;

    /**
     * The first call creates the instance with its context, and later contexts are ignored. A
     * non-null listener is added on every call, so listeners accumulate across callers until
     * refresh clears them.
     */
    public static SessionService getInstance(Context context, SessionListener listener) {
        if (instance == null) {
            instance = new RangeSpiderCommunication(context);
        }

        if (listener != null) {
            instance.addListener(listener);
        }
        return instance;
    }

    private RangeSpiderCommunication(Context ctx) {
        super(ctx);
    }

    /**
     * Skips a listener that listContains from the base class reports as already present, so
     * repeated getInstance calls do not register it twice.
     */
    public void addListener(SessionListener listener) {
        if (!listContains(listeners, listener)) {
            listeners.add(listener);
        }
    }

    @Override
    protected void onConnectivityChanged(boolean connected) {
        // Only a loss of connectivity is reported, as an error with operation "offline"; regaining
        // it triggers nothing here.
        if (!connected) {
            reportOffline();
        }
    }

    private void reportOffline() {
        notifyError(new CommunicationError("offline", "unknown"));
    }

    @Override
    public void onCommunicationError(String operation, Exception e) {
        final CommunicationError error = new CommunicationError(operation, e.getMessage());
        notifyError(error);
    }

    /**
     * A non-forced request contacts the server only when shouldUpdate allows it.
     */
    public void requestRangeSpider(boolean smoothed) {
        requestRangeSpider(smoothed, false);
    }

    @Override
    protected void notifyError(final CommunicationError error) {
        if (listeners != null) {
            synchronized (listeners) {
                for (SessionListener listener : listeners) {
                    getHandler().post(new ErrorNotifier(this, listener, error));
                }
            }
        }
    }


    /**
     * Each call starts its own named thread through executeThread. force makes the request reach
     * the server even when shouldUpdate says no.
     */
    public void requestRangeSpider(boolean smoothed, boolean force) {
        Thread t = new Thread(new RangeSpiderRequest(this, smoothed, force), "Request Range Spider Thread");
        executeThread(t);
    }

    // a range spider is only usable while the car is at most 50 km away from its center
    boolean isWithinRange(RangeSpider rangeSpider, VehicleStatus vehicleStatus) {
        // Every null or empty case yields false, so callers may pass an unset spider or a status
        // without a position. The distance is computed only after all checks pass: 49,999 m is
        // usable, 50,001 m is not.
        return (rangeSpider != null
                && rangeSpider.getRangemaps() != null
                && !rangeSpider.getRangemaps().isEmpty()
                && vehicleStatus != null
                && vehicleStatus.getPosition() != null
                && rangeSpider.getCenter() != null
                && distanceInMeters(vehicleStatus.getPosition(), rangeSpider.getCenter()) <= 50000);
    }

    /**
     * Applies the same emptiness checks as isWithinRange but without any position.
     * RangeSpiderRequest uses it to decide whether a result is stored on the vehicle and smoothed.
     */
    boolean hasRangeMaps(RangeSpider rangeSpider) {
        return (rangeSpider != null
                && rangeSpider.getRangemaps() != null
                && !rangeSpider.getRangemaps().isEmpty());
    }

    /**
     * Location.distanceBetween writes the distance in metres into results[0]. The int cast
     * truncates, so 50000.9 m becomes 50000 and still passes the range check.
     */
    private int distanceInMeters(double x1, double y1, double x2, double y2) {
        float[] results = new float[1];
        Location.distanceBetween(x1, y1, x2, y2, results);
        L.info("rangemap", "The distance betweent car and the center of rangemap is " + results[0] + " m");
        return (int) results[0];
    }

    private int distanceInMeters(GeoPosition pos1, GeoPosition pos2) {
        // The pairs are passed as latitude then longitude, the order distanceBetween expects.
        return distanceInMeters(pos1.getLatitude(), pos1.getLongitude(), pos2.getLatitude(), pos2.getLongitude());
    }

    @Override
    public void refresh() {
        listeners.clear();
        stopAll();
    }

    void notifyListeners(RangeSpider rangeSpider, boolean fromCache, boolean smoothed) {
        if (listeners != null) {
            // Posts a single RangeSpiderNotifier, which hands the result to all listeners under
            // the list lock when it runs.
            getHandler().post(new RangeSpiderNotifier(this, rangeSpider, fromCache, smoothed));
        }
    }

    // replaces each polyline by points sampled from a uniform cubic B-spline through its points
    public void smooth(RangeSpider rangeSpider) {
        // Mutates the given spider in place and marks it smoothed, so RangeSpiderRequest will not
        // smooth it a second time.
        List<RangeMap> rangeMaps = rangeSpider.getRangemaps();
        if (rangeMaps != null) {
            for (RangeMap rangeMap : rangeMaps) {
                List<GeoPosition> polyLines = rangeMap.getPolylines();
                if (polyLines != null) {
                    float a, b, c, d;
                    float sinI;
                    List<GeoPosition> newPolyLines = new ArrayList<GeoPosition>();
                    // Each segment uses points i-2 to i+1, so i runs from 2 to size-3, giving
                    // size-4 segments. A polyline with fewer than five points ends up empty. For
                    // example, 10 points give 6 segments and 30 sampled points, five per segment,
                    // since u1 takes the values 0, 0.2, 0.4, 0.6 and 0.8.
                    for (int i = 2; i < polyLines.size() - 2; i += 1) {
                        for (double u1 = 0; u1 < 1; u1 += 0.2f) {

                            // a/b, c/d, sinI/j and k/l are the cubic, quadratic, linear and
                            // constant coefficients, for latitude and longitude, of the uniform
                            // cubic B-spline through the four control points.
                            a = -(float) polyLines.get(i - 2).getLatitude()
                                    + 3 * (float) polyLines.get(i - 1).getLatitude()
                                    - 3 * (float) polyLines.get(i).getLatitude()
                                    + (float) polyLines.get(i + 1).getLatitude();
                            a /= 6;

                            b = -(float) polyLines.get(i - 2).getLongitude()
                                    + 3 * (float) polyLines.get(i - 1).getLongitude()
                                    - 3 * (float) polyLines.get(i).getLongitude()
                                    + (float) polyLines.get(i + 1).getLongitude();
                            b /= 6;

                            c = (float) polyLines.get(i - 2).getLatitude()
                                    - 2 * (float) polyLines.get(i - 1).getLatitude()
                                    + (float) polyLines.get(i).getLatitude();
                            c /= 2;

                            d = (float) polyLines.get(i - 2).getLongitude()
                                    - 2 * (float) polyLines.get(i - 1).getLongitude()
                                    + (float) polyLines.get(i).getLongitude();
                            d /= 2;

                            sinI = -(float) polyLines.get(i - 2).getLatitude()
                                    + (float) polyLines.get(i).getLatitude();
                            sinI /= 2;

                            float j = -(float) polyLines.get(i - 2).getLongitude()
                                    + (float) polyLines.get(i).getLongitude();
                            j /= 2;

                            float k = (float) polyLines.get(i - 2).getLatitude()
                                    + 4 * (float) polyLines.get(i - 1).getLatitude()
                                    + (float) polyLines.get(i).getLatitude();
                            k /= 6;
                            float l = (float) polyLines.get(i - 2).getLongitude()
                                    + 4 * (float) polyLines.get(i - 1).getLongitude()
                                    + (float) polyLines.get(i).getLongitude();
                            l /= 6;

                            // The polynomial is evaluated at u1 + 0.1, so within each segment the
                            // parameter runs from 0.1 to 0.9 rather than from 0 to 0.8.
                            float newLatitude = (float) ((a * Math.pow(u1 + 0.1, 3) + c * Math.pow(u1 + 0.1, 2) + sinI * (u1 + 0.1) + k));
                            float newLongitude = (float) ((b * Math.pow(u1 + 0.1, 3) + d * Math.pow(u1 + 0.1, 2) + j * (u1 + 0.1) + l));

                            newPolyLines.add(new GeoPosition((double) newLatitude, (double) newLongitude));
                        }
                    }
                    // The sampled list replaces the original; range maps whose polyline list is
                    // null are left as they are.
                    rangeMap.setPolylines(newPolyLines);
                }
            }
        }
        // Set even when there are no range maps to smooth.
        rangeSpider.setSmoothed(true);
    }


    @Override
    public void setEnabled(boolean enabled) {
        // Disabling does nothing; enabling forces a fresh request without smoothing.
        if (enabled) {
            requestRangeSpider(false, true);
        }
    }
}
