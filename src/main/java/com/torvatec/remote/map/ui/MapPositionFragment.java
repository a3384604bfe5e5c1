package com.torvatec.remote.map.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatec.remote.map.ui.view.ButtonStateListener;
import com.torvatec.remote.map.ui.view.MapPanelView;

import de.torvatec.android.remote.model.dto.Poi;

import us.bmw.remote.R;

/**
 * The car-position panel: explains that the car's position can be placed by hand; its button
 * closes the panel and starts placing it through the map's save button.
 */
public class MapPositionFragment extends MapPanelView implements View.OnClickListener {

    private View handle;
    private View content;
    /**
     * Only checked for presence: until one is set, the button does nothing.
     */
    private ButtonStateListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hero_map_position_fragment, container, false);
        handle = view.findViewById(R.id.handle);
        content = view.findViewById(R.id.mapPositionContent);
        view.findViewById(R.id.mapPositionSetBtn).setOnClickListener(this);
        return view;
    }

    public void setListener(ButtonStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // the position is placed on the map: the panel closes and the save button starts
            // placing (state 6), so that its next press saves
            MapFragment map = (MapFragment) getParentFragment();
            map.hideOpenPanels();
            // The map's view must contain the save-position button; otherwise findViewById returns
            // null and this line throws.
            map.getView().findViewById(R.id.mapOptionBarSavePosition).performClick();
        }
    }

    @Override
    public View getDragView() {
        return handle;
    }

    @Override
    public View getMainContentView() {
        return content;
    }

    @Override
    public float getAnchorPoint() {
        return 1.0f;
    }

    @Override
    public int getPanelHeight() {
        // 0 until the view is created and measured.
        return handle != null ? handle.getMeasuredHeight() : 0;
    }

    @Override
    public float getOffsetFraction() {
        return 0.25f;
    }

    @Override
    public Poi getPoi() {
        // No point of interest, so the map has nothing to centre on.
        return null;
    }

    @Override
    public boolean centersOnPoi() {
        return false;
    }
}
