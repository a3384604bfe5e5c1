package com.torvatec.remote.vehiclestatus.ui;

import android.content.Context;

import com.torvatec.remote.cards.ui.StatusCard;
import com.torvatec.remote.cards.ui.StatusCard$StatusCardStateObject;

import us.bmw.remote.R;

/**
 * Status card showing the empty status info; it cannot be deleted.
 */
class EmptyStatusFragment$EmptyStatusInfoCard extends StatusCard {

    /**
     * Create a new empty status card.
     */
    public EmptyStatusFragment$EmptyStatusInfoCard(Context context) {
        super(context);

        // The empty info card can't be removed by the user.
        setDeletable(false);
        addView(inflate(context, R.layout.status_card_empty_status_info, null));
    }

    @Override
    public boolean isDuplicate(StatusCard other) {
        // Any two cards of this exact class count as duplicates, so only one is kept; a null other
        // throws.
        return getClass().equals(other.getClass());
    }

    @Override
    protected StatusCard$StatusCardStateObject getPersistentStateObject() {
        return new EmptyStatusFragment$EmptyStateObject();
    }
}
