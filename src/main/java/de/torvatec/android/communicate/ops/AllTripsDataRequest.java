/*
 * Payload for the all-trips data request, carrying only a public vin string.
 */
package de.torvatec.android.communicate.ops;

class AllTripsDataRequest {
    public String vin;
}
