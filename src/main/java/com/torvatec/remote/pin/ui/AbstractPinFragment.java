package com.torvatec.remote.pin.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.login.logic.LogoutManager;
import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.remote.model.security.SecuredSharedPreferences;

import us.bmw.remote.R;

/**
 * Shared PIN entry screen: a fixed 4-digit field fed by PinKeyboardView. Subclasses decide in
 * onPinEntered what a full entry means.
 */
public abstract class AbstractPinFragment extends BaseFragment implements PinKeyboardListener
{

    /**
     * The main pin views - text, input field and keyboard
     */
    protected EditText pinField;

    protected TextView titleView;

    protected TextView infoView;

    protected PinKeyboardView keyboardView;

    /**
     * The first pin in case the user has to enter it twice (e.g. registration / change)
     */
    protected String firstPin;

    /**
     * Only 2 and 1 change the title (see showRemainingAttempts).
     */
    protected int remainingAttempts;

    /**
     * Whether input is ready (false while the field animation runs)
     */
    protected boolean inputReady;

    /**
     * Animations for input field (translation)
     */
    protected Animation fieldInAnimation;

    protected Animation fieldOutAnimation;

    protected Animation confirmFieldInAnimation;

    protected Animation confirmFieldOutAnimation;

    protected SecuredSharedPreferences securedPrefs;

    protected LogoutManager loginLogic;

    /**
     * Created with the fragment, so posted submits run on that thread's looper.
     */
    private final Handler handler = new Handler();

    /**
     * Must be set (through setPinAction in initViews) before updateView runs. A switch on a null
     * enum throws NullPointerException.
     */
    protected PinAction pinAction = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.login_pinview_fragment, container, false);

        // Initialize the pin view (input field and text for title / info)
        pinField = (EditText) v.findViewById(R.id.pinfield);
        // disable internal keyboard
        pinField.setEnabled(false);
        // Set here and by FieldAnimationListener; not read anywhere in this class.
        inputReady = true;

        keyboardView = (PinKeyboardView) v.findViewById(R.id.keybord);
        keyboardView.setOnPinKeyboardClickListener(this);

        titleView = (TextView) v.findViewById(R.id.pinTitle);
        infoView = (TextView) v.findViewById(R.id.pininfo);

        initViews(v);

        return v;
    }

    /**
     * override this method and execute all logic for the extending view
     * 
     * @param root
     */
    protected abstract void initViews(View root);

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity act = getActivity();

        // animations
        fieldInAnimation = AnimationUtils.loadAnimation(act, R.anim.ping_field_in);
        fieldOutAnimation = AnimationUtils.loadAnimation(act, R.anim.ping_field_out);
        // The out animations chain into their in animations through these listeners, so both
        // listeners need the fragment's fields already set up.
        fieldOutAnimation.setAnimationListener(new FieldAnimationListener(this));
        confirmFieldInAnimation = AnimationUtils.loadAnimation(act, R.anim.ping_confirm_field_in);
        confirmFieldOutAnimation = AnimationUtils.loadAnimation(act, R.anim.ping_confirm_field_out);
        confirmFieldOutAnimation.setAnimationListener(new ConfirmFieldAnimationListener(this));

        // secure preferences
        securedPrefs = SecuredSharedPreferences.getInstance(act);

        // use logout manager from login-logic to log the user out
        loginLogic = new LogoutManager(act);
    }

    @Override
    public void onDigitKey(int primaryCode)
    {

        // The PIN length is fixed at 4. Digits pressed after the fourth are ignored until the
        // field is cleared or shortened.
        if (pinField.getText().length() != 4)
        {
            // The key's primary code is appended as a single char.
            pinField.append(Character.toString((char) primaryCode));

            String pinString = pinField.getText().toString();
            // Example: digits 1,2,3 give length 3 and nothing happens; the fourth digit makes
            // length 4 and submits "1234".
            if (pinString.length() == 4)
            {
                // submit the complete pin asynchronously
                handler.postDelayed(new PinSubmitRunnable(this, pinString), 0);
            }
        }
    }

    @Override
    public void onDeleteKey()
    {
        // Delete on an empty field does nothing.
        if (pinField.getText().toString().length() >= 1)
        {
            pinField.setText(pinField.getText().toString().substring(0, pinField.getText().toString().length() - 1));
        }

    }

    @Override
    public void onDoneKey()
    {
        // Null until onActivityCreated has run.
        if (loginLogic != null)
        {
            loginLogic.confirmLogout();
        }

    }

    /**
     * Entering a pin is completed
     */
    abstract protected void onPinEntered(String pin);

    /**
     * set pin action for this fragemnt
     * 
     * @param pinAction
     *            the pinActioon for this fragment
     */
    protected void setPinAction(PinAction pinAction)
    {
        this.pinAction = pinAction;
        updateView();
    }

    /**
     * update the view acording to the pin action
     */
    protected void updateView()
    {
        // Text and colour for each state. Only some states clear the field or start an animation.
        switch (pinAction)
        {
        case CREATE_NEW_PIN:
            // text for title and info
            titleView.setText(R.string.SID_CE_BCD_PIN_HEADLINE_ENTER_NEW);
            infoView.setText(R.string.SID_CE_BCD_PIN_NOTE_ENTER_NEW);
            infoView.setTextColor(getResources().getColor(R.color.text_light_grey));
            // reset input field
            pinField.setText("");
            break;
        // The field is not cleared here. FieldAnimationListener clears it when the out animation
        // ends, so the digits slide out first.
        case CREATE_NEW_PIN_REENTER:
            // text for title and info
            titleView.setText(R.string.SID_CE_BCD_PIN_HEADLINE_CONFIRM_FAILED);
            infoView.setText(R.string.SID_CE_BCD_PIN_NOTE_CONFIRM);
            infoView.setTextColor(getResources().getColor(R.color.text_light_grey));
            // animation
            pinField.startAnimation(fieldOutAnimation);
            break;
        case CREATE_NEW_PIN_NOMATCH:
            titleView.setText(R.string.SID_CE_BCD_PIN_HEADLINE_CONFIRM_FAILED);
            infoView.setText(R.string.SID_CE_BCD_PIN_NOTE_CONFIRM_FAILED);
            infoView.setTextColor(getResources().getColor(R.color.Red));
            // reset input field
            pinField.setText("");
            pinField.startAnimation(confirmFieldOutAnimation);
            // Forget the first entry so the next PIN starts the two-step creation over.
            firstPin = null;
            break;
        case CHANGE_PIN_VERIFY_FAILED:
            pinField.setText("");
            titleView.setText(R.string.SID_CE_BCD_PIN_HEADLINE_ENTER);
            infoView.setText(R.string.SID_CE_BCD_PIN_NOTE_ENTER_FAILED);
            infoView.setTextColor(getResources().getColor(R.color.Red));
            break;
        case CHECK_PIN:
        case CHANGE_PIN:
        case DISABLE_PIN_VERIFY:
            // text for title and info
            titleView.setText(R.string.SID_CE_BCD_PIN_HEADLINE_ENTER);
            infoView.setText(R.string.SID_CE_BCD_PIN_HEADLINE_ENTER);
            infoView.setTextColor(getResources().getColor(R.color.text_light_grey));
            break;
        // Title is set only when 2 or 1 attempts remain; other counts keep the previous title.
        case WRONG_PIN:
            // reset input field
            pinField.setText("");
            // text for title and info
            infoView.setText(R.string.SID_CE_BCD_PIN_NOTE_ENTER_FAILED);
            infoView.setTextColor(getResources().getColor(R.color.Red));
            showRemainingAttempts();
            break;
        case DISABLE_PIN_VERIFY_FAILED:
            pinField.setText("");
            titleView.setText(R.string.SID_CE_BCD_PIN_HEADLINE_ENTER);
            infoView.setText(R.string.SID_CE_BCD_PIN_NOTE_ENTER_FAILED);
            infoView.setTextColor(getResources().getColor(R.color.Red));
        // DISABLE_PIN_CREATE and anything unlisted leave the view unchanged.
        default:
            // keep old view
            break;
        }
    }

    protected void resetAttempts()
    {
        // Keep this 3 in step with the "== 3" test in PinCheckFragment.initViews.
        PreferencesStore.setPinRetriesLeft(getActivity(), 3);
    }

    protected void showRemainingAttempts()
    {
        if (remainingAttempts == 2)
        {
            titleView.setText(R.string.SID_CE_BCD_PIN_HEADLINE_ENTER_FAILED_REMAIN_2);
        }
        else if (remainingAttempts == 1)
        {
            titleView.setText(R.string.SID_CE_BCD_PIN_HEADLINE_ENTER_FAILED_REMAIN_1);
        }
    }

    /**
     * Patterns for possible interactions requested by the ping fragment
     */
    public enum PinAction
    {
        CREATE_NEW_PIN, CREATE_NEW_PIN_REENTER, CREATE_NEW_PIN_NOMATCH, CHECK_PIN, CHANGE_PIN, CHANGE_PIN_VERIFY_FAILED, DISABLE_PIN_VERIFY, DISABLE_PIN_VERIFY_FAILED, DISABLE_PIN_CREATE, WRONG_PIN
    }

}
