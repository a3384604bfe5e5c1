/*
 * Wraps a platform KeyboardView loaded from the pin_keyboard XML and turns its key events into the
 * three PinKeyboardListener calls. Delete and done have fixed codes; every other code goes through
 * as a digit.
 */
package com.torvatec.remote.pin.ui;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;

import us.bmw.remote.R;

public class PinKeyboardView extends BaseFrameLayout
        implements KeyboardView.OnKeyboardActionListener
{

    /**
     * Both keyboard fields are assigned only in initView.
     */
    private Keyboard keyboard;

    private KeyboardView keyboardView;

    /**
     * listener for the keyboard clicks
     */
    private PinKeyboardListener keyListener;

    /**
     * The swipe, press, release and text callbacks are required by OnKeyboardActionListener and
     * are intentionally empty; only onKey is used.
     */
    @Override
    public void swipeRight()
    {
    }

    @Override
    public void swipeLeft()
    {
    }

    @Override
    public void swipeUp()
    {
    }

    @Override
    public void swipeDown()
    {
    }

    @Override
    public void onPress(int primaryCode)
    {
    }

    @Override
    public void onRelease(int primaryCode)
    {
    }

    @Override
    public void onText(CharSequence text)
    {
    }

    public PinKeyboardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * register the pin keyboard view listener
     *
     * @param listener
     */
    public void setOnPinKeyboardClickListener(PinKeyboardListener listener)
    {
        // A single listener is kept; a later call replaces it, and until one is set all keys are
        // ignored.
        keyListener = listener;
    }

    @Override
    protected void initView(AttributeSet attrs)
    {
        // Inflate XML
        LayoutInflater lf = LayoutInflater.from(context);
        // Inflated without a parent and attached by addView at the end of this method.
        View v = lf.inflate(R.layout.login_pinview_keyboard, null);

        keyboard = new Keyboard(context, R.xml.pin_keyboard);
        keyboardView = (KeyboardView) v.findViewById(R.id.pinKeyboardView);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        // Turns off the popup preview that normally appears above a pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setVisibility(View.VISIBLE);

        addView(v);

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes)
    {
        // Keyboard.KEYCODE_DELETE removes the last digit.
        if (primaryCode == Keyboard.KEYCODE_DELETE)
        {
            if (keyListener != null)
            {
                keyListener.onDeleteKey();
            }
        }
        else if (primaryCode == -2)
        {
            if (keyListener != null)
            {
                keyListener.onDoneKey();
            }
        }
        else
        {
            // The raw code is passed on; AbstractPinFragment casts it to a char and appends it, so
            // digit keys must carry their character codes.
            if (keyListener != null)
            {
                keyListener.onDigitKey(primaryCode);
            }
        }
    }
}
