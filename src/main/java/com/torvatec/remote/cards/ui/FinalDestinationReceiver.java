package com.torvatec.remote.cards.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Moves the card's destination marker when a new final destination is announced.
 */
final class FinalDestinationReceiver extends BroadcastReceiver {

    final LastMileStatusCard card;

    FinalDestinationReceiver(LastMileStatusCard card) {
        this.card = card;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read, so any broadcast this receiver gets triggers the refresh.
        card.refreshFinalDestination();
    }
}
