package com.torvatec.remote.update;

/**
 * A callback for selected update check results
 */
public interface UpdateCallback {

    /**
     * Called if an update check has succeeded
     *
     * This can mean:
     * - The remote interface returned a 404 HTTP code
     * - The current app release doesn't need to be updated
     * - The app update dialog has been dismissed
     */
    public void onContinue();

    /**
     * Called if an update check has failed
     *
     * This means:
     * - No response could be retrieved from the remote interface
     * - The remote interface returned an HTTP error code other than 404
     */
    public void onError();

}
