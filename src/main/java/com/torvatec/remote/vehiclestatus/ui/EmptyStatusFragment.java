/*
 * Hero-screen fragment with no vehicle content: it inflates a layout that holds only a status card
 * container and returns it from getCardContainer to StatusCardFragment. It cannot be collapsed,
 * gives no empty status info and ignores status events. The nested card shows static empty-status
 * content and cannot be deleted. Any two such cards count as duplicates, and its state object
 * rebuilds it as a new card.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatec.remote.base.ui.commonwidgets.StatusEvent;
import com.torvatec.remote.base.ui.commonwidgets.StatusInfo;
import com.torvatec.remote.cards.ui.StatusCardContainer;

import us.bmw.remote.R;
import android.content.Context;
import com.torvatec.remote.cards.ui.StatusCard;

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
        
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emptyView = inflater.inflate(R.layout.hero_status_fragment_empty, container, false);

        // getCardContainer returns null until onCreateView has run.
        statusCardContainer = (StatusCardContainer) emptyView.findViewById(R.id.status_cards_view);

        initViews();

        return emptyView;
    }

    @Override
    public boolean isCollapsible() {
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
        return null;
    }

    @Override
    public void onStatusEvent(StatusEvent statusEvent) {
    }

/**
 * A state object that restores an empty status info card.
 */
static final class EmptyStateObject implements StatusCard.StatusCardStateObject {
    /**
     * The state object holds no data, so restoring always builds a fresh card from the context
     * alone.
     */
    @Override
    public StatusCard restoreStatusCard(Context context) {
        return new EmptyStatusFragment.EmptyStatusInfoCard(context);
    }
}

/**
 * Status card showing the empty status info; it cannot be deleted.
 */
static class EmptyStatusInfoCard extends StatusCard {

    /**
     * Create a new empty status card.
     */
    public EmptyStatusInfoCard(Context context) {
        super(context);

        // A card built here can never be removed by the user.
        setDeletable(false);
        addView(inflate(context, R.layout.status_card_empty_status_info, null));
    }

    @Override
    public boolean isDuplicate(StatusCard other) {
        // Duplicates are judged by class alone, so any two EmptyStatusInfoCards match. other must
        // be non-null because getClass is called on it.
        return getClass().equals(other.getClass());
    }

    @Override
    protected StatusCard.StatusCardStateObject getPersistentStateObject() {
        return new EmptyStatusFragment.EmptyStateObject();
    }
}
}
