package com.torvatec.remote.vehiclestatus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.LoggedIn;
import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.cards.ui.SampleStatusCard;
import com.torvatec.remote.cards.ui.StatusCard;
import com.torvatec.remote.cards.ui.UndoView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.bmw.remote.R;

/**
 * Status cards: a card another part of the app sends by the add_card broadcast shows on the status
 * screen; a swipe takes it away with an undo in its place, the undo puts it back, and without the
 * undo it is gone after the undo time.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsJobTest {

    @Test
    public void aCardSentByBroadcastShowsCanBeSwipedAwayAndUndone() throws Exception {
        Context context = LoggedIn.withVehicle(LoggedIn.CONVENTIONAL);
        PhevHeroActivity hub = Robolectric.buildActivity(PhevHeroActivity.class).setup().get();
        ViewGroup cards = (ViewGroup) hub.findViewById(R.id.status_cards_view);
        // Cards the hub already shows are counted so the new card is expected right after them, at
        // index before.
        int before = cards.getChildCount();

        StatusCard card = new SampleStatusCard(hub, "Parked at gate 3", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.torvatec.remote.status.add_card")
                .putExtra("com.torvatec.remote.status.data.card", card));
        // Local broadcasts are delivered through the main looper, so it is idled before the card
        // is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, cards.getChildCount());
        assertSame(card, cards.getChildAt(before));
        assertEquals("Parked at gate 3", ((TextView) card.getChildAt(0)).getText().toString());
        // The card must be laid out with a width, since swipe takes its touch points from the
        // card's size.
        assertTrue(card.isShown() && card.getWidth() > 0);

        swipe(card);
        // The undo view takes the card's slot at the same index.
        UndoView undo = (UndoView) cards.getChildAt(before);
        assertEquals(context.getString(R.string.SID_CE_BCD_CARD_DELETED), ((TextView) undo.getChildAt(0)).getText().toString());
        assertEquals(-1, cards.indexOfChild(card));

        undo.getChildAt(1).performClick();
        // Idled so the restore posted by the undo click has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(card, cards.getChildAt(before));
        assertEquals(before + 1, cards.getChildCount());

        // swiped away again and left: after the undo time (4 s) the undo closes and the card is gone
        swipe(card);
        // Five seconds is one past the undo time, so the removal has run when the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(before, cards.getChildCount());
        assertEquals(-1, cards.indexOfChild(card));
    }

    /** Drags the card two thirds of its width to the right and lets go; the card slides out. */
    private static void swipe(StatusCard card) {
        long down = SystemClock.uptimeMillis();
        float y = card.getHeight() / 2f;
        // Two thirds of the width: a 300 px card is dragged to x = 200.
        float end = card.getWidth() * 2 / 3f;
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int step = 1; step <= 4; step++) {
            // Four moves 100 ms apart, each a quarter further: for end = 200, x is 50, 100, 150,
            // 200.
            card.dispatchTouchEvent(MotionEvent.obtain(down, down + 100 * step, MotionEvent.ACTION_MOVE, end * step / 4, y, 0));
        }
        // The finger lifts 500 ms after going down, where the last move left it.
        card.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, end, y, 0));
        // 600 ms lets the slide-out finish before the caller looks at the cards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
