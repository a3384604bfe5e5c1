package com.torvatec.remote.vehiclestatus.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.base.ui.commonwidgets.CardListener;
import com.torvatec.remote.base.ui.commonwidgets.CommonWidget;
import com.torvatec.remote.base.ui.commonwidgets.CommonWidgetEvent;
import com.torvatec.remote.base.ui.commonwidgets.StatusEvent;
import com.torvatec.remote.base.ui.commonwidgets.StatusHeader;
import com.torvatec.remote.base.ui.commonwidgets.StatusInfo;
import com.torvatec.remote.cards.ui.StatusCardContainer;

/**
 * Fragment providing the means to listen for broadcasts of new status cards and add them to the fragment's UI container
 */
public abstract class StatusCardFragment extends BaseFragment {

    /**
     * Registered only between onStart and onStop, so broadcasts sent while the fragment is stopped
     * are lost.
     */
    private BroadcastReceiver receiver = new AddCardReceiver(this);


    @Override
    public void onStart() {
        super.onStart();

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("com.torvatec.remote.status.add_card"));

        // Subclasses can rely on the receiver being active here.
        onCardsStart();
    }

    /**
     * Called after the card receiver has been registered in onStart()
     */
    protected void onCardsStart() {

    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // restore cards and their states
        if (savedInstanceState != null) {
            StatusCardContainer cardContainer = getCardContainer();
            // Assumes getCardContainer returns a container once the activity is created.
            cardContainer.restoreCardStates(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            StatusCardContainer cardContainer = getCardContainer();
            cardContainer.saveCardStates(outState);
        }
    }

    /**
     * Can return null before the view exists. AddCardReceiver throws in that case.
     */
    protected abstract StatusCardContainer getCardContainer();

    /**
     * Hooks of a status page; a page overrides those it uses. By default it has no header, cards
     * listener, common widget or empty status info, and ignores the events.
     */
    protected StatusHeader getHeader() {
        return null;
    }

    public boolean isCardsEnabled() {
        return false;
    }

    public void setCardListener(CardListener cardListener) {
    }

    protected CommonWidget getCommonWidget() {
        return null;
    }

    public boolean hasCommonWidget() {
        return false;
    }

    public void onCommonWidgetEvent(CommonWidgetEvent event) {
    }

    public boolean isCollapsible() {
        return false;
    }

    protected StatusInfo getEmptyStatusInfo() {
        return null;
    }

    public void onStatusEvent(StatusEvent statusEvent) {
    }

}
