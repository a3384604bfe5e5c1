package com.torvatec.remote.base.ui.actionbar;

/**
 * Interface through which TopMenuFragment reports tab selections to its activity
 */
public interface TopMenuInterface {
    /**
     * Called by TopMenuFragment with the id of the tab the user tapped.
     */
    void onStatusSelected();

    void onTimerSelected();

    void onMapSelected();

    void onEfficiencySelected();

}
