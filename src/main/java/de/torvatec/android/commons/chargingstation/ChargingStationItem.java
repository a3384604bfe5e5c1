/*
 * Holds one charging station for map clustering; only the favorite flag, update time and note have
 * setters, and everything else is fixed at construction. It answers the cluster library's position
 * and anchor queries with the constructor values and identifies stations by chargingStationId
 * alone.
 */
package de.torvatec.android.commons.chargingstation;

import com.velmeto.api.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * Map cluster item for a charging station with its position, server id, state and marker anchor.
 */
public class ChargingStationItem implements ClusterItem {
    private final long stationId;
    private final String name;
    private final boolean available;
    private final int chargingStationId;
    private final boolean clusterable;
    private final float anchorOffsetU;
    private final float anchorOffsetV;

    private boolean favorite;

    /**
     * Millisecond timestamp of the last update; LoadChargingStationsTask compares it with
     * System.currentTimeMillis and only re-requests stations whose value is at least five minutes
     * old.
     */
    private long lastUpdated;
    private final LatLng position;
    private String address;
    private String note;

    public ChargingStationItem(
            long stationId, LatLng position, String name, int chargingStationId, String address, String note, 
            boolean available, boolean isFavorite, long lastUpdated, float anchorOffsetU, 
            float anchorOffsetV, boolean isClusterable) {
        this.stationId = stationId;
        this.name = name;
        this.address = address;
        setNote(note);
        this.lastUpdated = lastUpdated;
        this.chargingStationId = chargingStationId;
        this.available = available;
        setFavorite(isFavorite);
        this.anchorOffsetU = anchorOffsetU;
        this.anchorOffsetV = anchorOffsetV;
        this.clusterable = isClusterable;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailable() {
        return available;
    }

    public int getChargingStationId() {
        return chargingStationId;
    }

    public String getAddress() { return address; }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(final long timestamp) {
        lastUpdated = timestamp;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    /**
     * Equality uses the station's server id (charginstationId).
     */
    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other instanceof ChargingStationItem) {
            final ChargingStationItem otherStation = (ChargingStationItem) other;
            // Only the int chargingStationId is compared: two items with the same id but different
            // positions or names are equal, and they collapse into one entry in a set.
            result = (getChargingStationId() == otherStation.getChargingStationId());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares; favorite, note and lastUpdated play no part, so
        // they can change while the item sits in a hash set.
        return getChargingStationId();
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean newState) {
        favorite = newState;
    }

    @Override
    public float anchorU() {
        return anchorOffsetU;
    }

    @Override
    public float anchorV() {
        return anchorOffsetV;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(final String note) {
        this.note = note;
    }
}
