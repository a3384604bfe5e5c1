package com.torvatec.remote.map.ui.view;

import android.support.v4.app.Fragment;
import android.view.View;

import de.torvatec.android.remote.model.dto.Poi;

/**
 * A fragment shown in the map's sliding panel. The panel takes its drag handle, content, anchor
 * and height from it; the map camera is offset by getOffsetFraction of the screen, around the
 * panel's POI when centersOnPoi.
 */
public abstract class MapPanelView extends Fragment {

    public abstract View getDragView();

    public abstract View getMainContentView();

    /**
     * Fraction of the slide range left showing when anchored. SlidingUpPanelLayout places the
     * panel at range × (1 − this); 1 means fully open.
     */
    public abstract float getAnchorPoint();

    public abstract int getPanelHeight();

    /**
     * While the panel is open, PoiSlidingPanelFragment offsets the camera by this fraction of the
     * screen.
     */
    public abstract float getOffsetFraction();

    public abstract Poi getPoi();

    public abstract boolean centersOnPoi();
}
