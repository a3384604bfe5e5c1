package de.torvatec.remote.logic.main;

/**
 * Possible state for received data.
 */
public enum DataStatus {
    /**
     * The data was freshly confirmed.
     */
    VALID,
    CACHED,
    INVALID
}
