/*
 * Adds status cards that arrive by broadcast to the owning fragment's card container. It skips a
 * card when a card already in the container reports it as a duplicate. The card travels as a
 * serializable intent extra, and a missing or wrongly typed extra, or a null container, throws
 * instead of being ignored.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torvatec.remote.cards.ui.StatusCard;
import com.torvatec.remote.cards.ui.StatusCardContainer;

import java.io.Serializable;

class AddCardReceiver extends BroadcastReceiver {
	
	final StatusCardFragment owner;

	AddCardReceiver(StatusCardFragment pOwner) {
		owner = pOwner;
	}

	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		Serializable extra = pIntent.getSerializableExtra("com.torvatec.remote.status.data.card");
		if (extra == null || !(extra instanceof StatusCard)) {
		    throw new IllegalArgumentException("Sent 'add card' broadcast must contain the StatusCard to be added");
		}
        StatusCard cardToAdd = (StatusCard) extra;

        // The container is fetched from the owner on every broadcast rather than cached, so a null
        // result at this moment reaches the exception below.
        StatusCardContainer cardContainer = owner.getCardContainer();
        if (cardContainer == null) {
            throw new IllegalStateException("'add card' broadcast probably received before onCreateView() was called (should we cache those cards?)");
        }
        boolean duplicateFound = false;
        // The scan stops at the first duplicate, and children that are not StatusCard views are
        // skipped.
        for (int i = 0; i < cardContainer.getChildCount() && !duplicateFound; i++) {
        	View view = cardContainer.getChildAt(i);
        	if (view instanceof StatusCard) {
        		StatusCard child = (StatusCard) view;
	        	if (child.isDuplicate(cardToAdd)) {
	        		duplicateFound = true;
	        	}
        	}
        }
        if (!duplicateFound) {
        	cardContainer.addView(cardToAdd);
        }
	}

}
