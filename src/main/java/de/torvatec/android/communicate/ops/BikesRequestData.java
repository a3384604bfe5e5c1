/*
 * Mutable holder of bike request fields: position, radius and charging modes.
 */
package de.torvatec.android.communicate.ops;

class BikesRequestData {
    public double latitude;
    public double longitude;
    public double radius;
    public String supportedChargingModes;
}
