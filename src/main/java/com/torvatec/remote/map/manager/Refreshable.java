package com.torvatec.remote.map.manager;

/**
 * Implemented by objects that can be refreshed
 */
public interface Refreshable {

    /**
     * Refresh the object
     */
    void refresh();
}
