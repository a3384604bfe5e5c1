package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commondialogs.MessageDialog;
import com.torvatec.remote.base.ui.commonwidgets.GenericBaseFrameLayout;

import us.bmw.remote.R;

/**
 * Button cell of the remote control panel: a label with a leading icon, plus touch handling that
 * shows a dialog or calls back instead of acting while the vehicle moves, a service is sending or
 * the button is inactive.
 */
public class RemoteButtonItem extends GenericBaseFrameLayout
{
    
    private final int bigButtonOffset = 15;
    
    private boolean isBigButton = false;
    
    private boolean centered = false;
    
    private TextView nameText;
    
    private boolean activated;
    
    private boolean isDoingRemoteServiceTransmit;
    
    private boolean vehicleInMotion;
    
    private ProfileChangeListener clickCallback;
    
    public RemoteButtonItem(final Context context)
    {
        
        super(context);
    }
    
    public RemoteButtonItem(final Context context, final AttributeSet attrs)
    {
        
        super(context, attrs);
    }
    
    @Override
    protected void initView(final AttributeSet attrs)
    {
        // The layout is inflated into this view, so nameText is a child of this frame; until this
        // runs nameText is null, which the null checks below guard against.
        final View rootView = View.inflate(getContext(), R.layout.hero_remote_control_img_btn_item, this);
        nameText = (TextView)rootView.findViewById(R.id.remoteBtnName);
    }
    
    /**
     * Allows the remote button to position itself, depending on whether or not its half screen width
     * 
     * @param isBigButton
     */
    public void setIsBigButton(final boolean isBigButton)
    {
        this.isBigButton = isBigButton;
    }
    
    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom)
    {
        
        super.onLayout(changed, left, top, right, bottom);
        if(nameText != null)
        {
            // Left padding is 7.5% of the measured width minus the icon gap, e.g. a 400 px wide
            // button with 10 px drawable padding gets 400 * 0.075 - 10 = 20 px; centered labels
            // get none.
            final int leftOffset = centered ? 0 : (int)(getMeasuredWidth() * 0.075 - nameText.getCompoundDrawablePadding());
            // Big buttons get the fixed 15 px offset on both sides, so the label stays balanced on
            // a row that holds a single button.
            final int bigButtonOffset = isBigButton ? this.bigButtonOffset : 0;
            nameText.setPadding(leftOffset + bigButtonOffset, 0, bigButtonOffset, 0);
        }
    }
    
    /**
     * Used from outside to set where the button label from the remote control buttons should be.
     * 
     * @param centered
     *            true - centered, false - right next to the button icon
     */
    public void setRemoteBtnPosition(final boolean centered)
    {
        this.centered = centered;
        // Only switching to centered changes the layout params; passing false later does not undo
        // an earlier centering.
        if(centered)
        {
            final FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            nameText.setLayoutParams(params);
        }
    }
    
    /**
     * Used from outside to set the image button background
     * 
     * @param backgroundId
     */
    public void setRemoteBtnBackground(final int backgroundId)
    {
        
        setBackgroundResource(backgroundId);
    }
    
    /**
     * Used from outside to set the image button icon
     * 
     * @param iconId
     */
    public void setRemoteBtnIcon(final int iconId)
    {
        if(nameText != null)
        {
            nameText.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        }
    }
    
    /**
     * Used from outside to set the name of the remote button icon
     * 
     * @param remoteBtnNameId
     *            the corresponding name resource id
     */
    public void setRemoteBtnName(final int remoteBtnNameId)
    {
        
        if(nameText != null)
        {
            nameText.setText(remoteBtnNameId);
        }
    }
    
    public boolean isRemoteBtnActivated()
    {
        return activated;
    }
    
    public void setRemoteBtnActivated(final boolean activated)
    {
        this.activated = activated;
        // setEnabled is overridden to enable the label too, so the extra nameText calls only
        // repeat that; they throw if called before initView has run.
        if(activated)
        {
            setEnabled(true);
            nameText.setEnabled(true);
        }
        else
        {
            nameText.setEnabled(false);
            setEnabled(false);
        }
    }
    
    /**
     * Sets the object which receives the callback notification from the remote buttons, in case a service is not activated.
     * 
     * @param callback the object which will receive callback on the specific remote button click.
     */
    public void setClickCallback(final ProfileChangeListener callback)
    {
        this.clickCallback = callback;
    }
    
    /**
     * tells the implementation if a remote service is transmitted or not in order to show a sending dialog on touch if true
     * 
     * @param isDoingRemoteServiceTransmit
     */
    public void setIsDoingRemoteServiceTransmit(final boolean isDoingRemoteServiceTransmit)
    {
        this.isDoingRemoteServiceTransmit = isDoingRemoteServiceTransmit;
    }
    
    private void showSendingDialog()
    {
        if(context != null)
        {
            new MessageDialog(context, R.string.SID_CE_COMMON_PUP_SERVICE_SENDING_HEADLINE,
                    R.string.SID_CE_COMMON_PUP_SERVICE_SENDING_NOTE).show();
        }
    }
    
    private void showCarInMotionDialog()
    {
        if(context != null)
        {
            new MessageDialog(context, R.string.SID_CE_BCD_CARINMOTION_HEADLINE,
                    R.string.SID_CE_COMMON_CARINMOTION_NOTE_LONG).show();
        }
    }
    
    @Override
    public boolean onTouchEvent(final android.view.MotionEvent event)
    {
        
        boolean isTouchEventHandled;
        // Only ACTION_DOWN is intercepted; moves and ups always reach the default handling.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // The motion dialog is shown and the event is consumed, like the two branches below.
            if(vehicleInMotion)
            {
                showCarInMotionDialog();
                return true;
            }
            else if(isDoingRemoteServiceTransmit)
            {
                showSendingDialog();
                return true;
            }
            else if(!isRemoteBtnActivated() && clickCallback != null)
            {
                clickCallback.onInactiveButtonClicked();
                return true;
            }
        }
        isTouchEventHandled = super.onTouchEvent(event);
        return isTouchEventHandled;
    }
    
    /**
     * Sets the vehicle In motion state and if true -> clicking the button show a car in motion dialog
     * 
     * @param vehicleInMotion if vehicle is in motion or not
     */
    public void setVehicleInMotionState(final boolean vehicleInMotion)
    {
        
        this.vehicleInMotion = vehicleInMotion;
    }
    
    @Override
    public void setEnabled(final boolean enabled)
    {
        
        super.setEnabled(enabled);
        // nameText must already exist; calling this before initView would throw.
        nameText.setEnabled(enabled);
    }
}
