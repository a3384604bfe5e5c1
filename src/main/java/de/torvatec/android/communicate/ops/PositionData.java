package de.torvatec.android.communicate.ops;

/**
 * Plain holder for a vehicle position; fields are public and unchecked.
 */
class PositionData {
    public double latitude;
    public double longitude;
    public int heading;
    public int accuracy;
    public boolean active;
    public int status;
    public boolean valid;
}
