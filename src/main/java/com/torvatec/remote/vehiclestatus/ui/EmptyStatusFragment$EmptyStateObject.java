package com.torvatec.remote.vehiclestatus.ui;

import android.content.Context;

import com.torvatec.remote.cards.ui.StatusCard;
import com.torvatec.remote.cards.ui.StatusCard$StatusCardStateObject;

/**
 * A state object that restores an empty status info card.
 */
final class EmptyStatusFragment$EmptyStateObject implements StatusCard$StatusCardStateObject {
    @Override
    public StatusCard restoreStatusCard(Context context) {
        // A card restored from saved state is always a fresh empty status card.
        return new EmptyStatusFragment$EmptyStatusInfoCard(context);
    }
}
