package com.torvatec.remote.vehiclestatus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatec.remote.base.ui.commonwidgets.StatusEvent;
import com.torvatec.remote.base.ui.commonwidgets.StatusInfo;
import com.torvatec.remote.cards.ui.StatusCardContainer;

import us.bmw.remote.R;

/**
 * Hero screen without vehicle content that only shows the status cards.
 *
 */
public class EmptyStatusFragment extends StatusCardFragment {
    public static final String SIMPLE_NAME = EmptyStatusFragment.class.getSimpleName();
    
    private View emptyView;
    private StatusCardContainer statusCardContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emptyView = inflater.inflate(R.layout.hero_status_fragment_empty, container, false);

        statusCardContainer = (StatusCardContainer) emptyView.findViewById(R.id.status_cards_view);

        initViews();

        return emptyView;
    }

    @Override
    public boolean isCollapsible() {
        // This screen is never collapsible.
        return false;
    }

    @Override
    protected StatusCardContainer getCardContainer() {
        return statusCardContainer;
    }

    private void initViews() {
    }

    @Override
    protected StatusInfo getEmptyStatusInfo() {
        // No empty status info is provided for this screen.
        return null;
    }

    @Override
    public void onStatusEvent(StatusEvent statusEvent) {
    }
}
