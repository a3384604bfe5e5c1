/*
 * Payload for the last-trip data request, carrying only a public vin string.
 */
package de.torvatec.android.communicate.ops;

class LastTripDataRequest {
    public String vin;
}
