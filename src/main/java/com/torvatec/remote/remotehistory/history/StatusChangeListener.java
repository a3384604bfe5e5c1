package com.torvatec.remote.remotehistory.history;

/**
 * Notified after every remote state change that StateChangeHandler handles.
 */
public interface StatusChangeListener {

        /**
         * This method will be invoked when the status of a service changed
         */
        public void onStatusChanged();
    }
