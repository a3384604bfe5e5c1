/*
 * Shows a plain text card whose text and deletable flag can be saved and restored through a
 * serializable state object.
 */
package com.torvatec.remote.cards.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

@SuppressWarnings("unused")
public class SampleStatusCard extends StatusCard {

    private TextView test;

    public SampleStatusCard(Context context, String text, boolean deleteable) {
        super(context);
        setDeletable(deleteable);

        test = new TextView(context);
        // The label fills the card's width and is centered inside the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        test.setLayoutParams(params);
        test.setText(text);
        addView(test);
    }

    @Override
    public boolean isDuplicate(StatusCard card) {
        // Sample cards never count as duplicates, so any number can coexist.
        return false;
    }

    public void setText(String text) {
        test.setText(text);
    }

    @Override
    protected StatusCardStateObject getPersistentStateObject() {
        // The state is built from the current label text, so later setText changes are persisted.
        return new SampleStateObject(test.getText().toString(), isDeletable());
    }

    static final class SampleStateObject implements StatusCardStateObject {
        private final String text;
        private final boolean deletable;

        public SampleStateObject(final String text, final boolean deleteable) {
            this.text = text;
            this.deletable = deleteable;
        }

        @Override
        public StatusCard restoreStatusCard(final Context context) {
            // Rebuilds an equal card from the saved text and flag.
            return new SampleStatusCard(context, text, deletable);
        }
    }
}
