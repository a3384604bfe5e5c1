package com.torvatec.remote.map.ui.view;

/**
 * Told when a map bar button changes its state (the save-position button: 5 cancel, 6 edit,
 * 7 save).
 */
public interface ButtonStateListener {

    void onStateChanged(int state);
}
