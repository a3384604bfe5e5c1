/*
 * Payload for the charging profile request, carrying only a public vin string.
 */
package de.torvatec.android.communicate.ops;

class ChargingProfileRequest {
    public String vin;
}
