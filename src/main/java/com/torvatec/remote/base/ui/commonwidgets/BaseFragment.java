package com.torvatec.remote.base.ui.commonwidgets;

import android.support.v4.app.Fragment;

import com.torvatec.remote.base.logic.DataListener;

/**
 * Base of the app's fragments: the hooks the hub and the status pages call on their pages, with
 * defaults for pages that have nothing to do.
 */
public abstract class BaseFragment extends Fragment implements DataListener {

    /**
     * These defaults are for pages with no configuration or controller. Callers get null and must
     * handle it.
     */
    protected FragmentConfig createFragmentConfig() {
        return null;
    }

    protected FragmentConfig getFragmentConfig() {
        return null;
    }

    protected FragmentController getController() {
        return null;
    }

    public void setControllingFragment(BaseFragment controlledBy) {
    }

    /**
     * Called on every page of the hub when the selected page changes.
     *
     * @param selected the page now selected
     */
    public void onFragmentSelected(BaseFragment selected) {
    }

    public void onFragmentChanged(BaseFragment fragment) {
    }

    /**
     * @return true if the page consumed the back key
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * By default the back key is not consumed.
     */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onMotionChanged(boolean isVehicleInMotion) {
        // Forwards the DataListener motion callback to the hook that pages override.
        onVehicleMotionChanged(isVehicleInMotion);
    }

    public void onVehicleMotionChanged(boolean vehicleInMotion) {
    }
}
