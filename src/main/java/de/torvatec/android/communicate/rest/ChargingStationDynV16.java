package de.torvatec.android.communicate.rest;

/**
 * A charging station with its live availability, as the dynamic update returns it: the same
 * fields as a single station.
 */
public class ChargingStationDynV16 extends ChargingStationNet {
}
