package com.torvatec.remote.cards.ui;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.bmw.remote.R;

/**
 * The View that replaces a card when a user dismisses the card.
 * <br/>
 * If the card {@link StatusCard#isDeletable() is deletable}, the new UndoView indicates this card
 * has been deleted. Otherwise, the UndoView indicates the card has been moved to the bottom of the
 * list.
 * <br/>
 * The view is constructed to have the same height as the {@link StatusCard} it replaces.
 * 
 */
public class UndoView extends LinearLayout {

  private ImageButton undoButton;

  /**
   * Reads the card's current height, so the card should already be laid out; an unmeasured card
   * gives a height of 0.
   */
  public UndoView(Context context, StatusCard replacementCard) {
    super(context);
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        replacementCard.getHeight()));
    setPadding(dpToPx(14), 0, dpToPx(14), 0);
    setOrientation(HORIZONTAL);

    TextView textView = new TextView(context);
    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0,
        LayoutParams.WRAP_CONTENT);
    // Weights 4 and 1 with zero width split the row about 80/20 between text and button.
    textParams.weight = 4;
    textParams.gravity = Gravity.CENTER;
    textView.setLayoutParams(textParams);
    textView.setText((replacementCard.isDeletable())
        ? R.string.SID_CE_BCD_CARD_DELETED
        : R.string.SID_CE_BCD_CARD_MOVED_TO_BOTTOM);
    addView(textView);

    undoButton = new ImageButton(context);
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0,
        LayoutParams.WRAP_CONTENT);
    buttonParams.weight = 1;
    buttonParams.gravity = Gravity.CENTER;
    undoButton.setLayoutParams(buttonParams);
    undoButton.setImageResource(R.drawable.icon_card_undo_button);
    addView(undoButton);
  }

  /**
   * Starts the timeout and binds the undo button: pressing the button cancels the timer and calls
   * {@link UndoCallback#onUndo}, while the timer expiring calls {@link UndoCallback#onTimeout} to
   * confirm the dismissal of the card.
   * 
   * @param timeout the length of the timeout in ms
   * @param callback the callback which will be notified if the user undoes the deletion, or if the
   *        timeout pops
   */
  public void scheduleTimeout(long timeout, UndoCallback callback) {
    // The Handler binds to the calling thread's looper, so this must run on a thread that has one,
    // normally the UI thread.
    UndoTimeoutRunnable runnable = new UndoTimeoutRunnable(this, callback);
    Handler handler = new Handler();
    handler.postDelayed(runnable, timeout);

    // The click listener holds the same handler and runnable, so an undo can cancel the pending
    // timeout.
    undoButton.setOnClickListener(new UndoViewClickListener(this, handler, runnable, callback));
  }

  private int dpToPx(int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
        .getDisplayMetrics());
  }
}
