package com.torvatec.remote.login.ui;

/**
 * Callback for the result of each activation poll.
 */
public interface ActivationListener {

    /**
     * Called with the result of each activation check.
     * 
     * @param active
     *            Activation status
     */
    void onActivationChanged(boolean active);
    
}
