package com.torvatec.remote.map.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * The save-car-position button. Its tag is its state: 6 idle (a press starts placing the
 * position, state 6), 7 placing (a press saves it, state 7); tag 5 asks the next press to cancel,
 * which only resets the button (the caller reports the cancel itself).
 */
public class SavePositionBtn extends ImageButton implements View.OnClickListener {

    private ButtonStateListener listener;

    public SavePositionBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTag(Integer.valueOf(6));
        setOnClickListener(this);
    }

    public void setListener(ButtonStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer. Any value but 6 or 7, such as 5, returns the button to idle
        // without telling the listener.
        int state = (Integer) getTag();
        if (state == 6) {
            setTag(Integer.valueOf(7));
            setSelected(true);
            if (listener != null) {
                // The listener gets the state being left: 6 when placing starts, and 7 when the
                // position is saved.
                listener.onStateChanged(6);
            }
        } else if (state == 7) {
            setTag(Integer.valueOf(6));
            setSelected(false);
            if (listener != null) {
                listener.onStateChanged(7);
            }
        } else {
            setTag(Integer.valueOf(6));
            setSelected(false);
        }
    }
}
