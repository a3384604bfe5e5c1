/*
 * Turns touches on one remote-control button into a hold-to-trigger action. Pressing down starts a
 * RemoteLongPressTimer and disables every other registered button; releasing or cancelling stops
 * the timer and enables them again. When the timer fires, executeRemoteAction runs the action
 * chosen by the view's Integer tag and the confirmation is posted to the handler. All instances
 * share a weak registry so they can lock each other out during a press.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;

import com.torvatec.remote.remotecontrol.logic.RemoteService;
import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;
import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.VehicleList;

import java.util.WeakHashMap;
import java.util.regex.Pattern;

import us.bmw.remote.R;

public class RemoteButtonTouchListener implements android.view.View.OnTouchListener
{
    /**
     * Weak keys let listeners drop out of the registry without being removed explicitly; the Void
     * values are unused.
     */
    private static WeakHashMap<RemoteButtonTouchListener, Void> allButtons = new WeakHashMap<RemoteButtonTouchListener, Void>();
    
    private final RemoteLongPressTimer longPressTask;

    /**
     * Built in the constructor with no Looper argument, so it posts to the looper of the thread
     * that created the listener.
     */
    final Handler handler;

    Context context;

    View view;
    
    /**
     * Set by the timer when the action fires; on release it suppresses onActionEnd, because
     * onLongPressConfirmed is delivered instead.
     */
    boolean longPressTriggered;
    
    final RemoteButtonCallback callback;
    
    /**
     * Group 1 captures a '+' followed by digits and hyphens; DialNumberClickListener dials it.
     */
    final Pattern phonePattern = Pattern.compile("(\\+(?:[0-9-]+))");
    
    public RemoteButtonTouchListener(RemoteButtonCallback callback, android.view.View v)
    {
        this.longPressTriggered = false;
        this.longPressTask = new RemoteLongPressTimer(this);
        this.handler = new Handler();
        this.context = v.getContext();
        this.callback = callback;
        this.view = v;
        // Registers this instance so that presses on other buttons can disable its view.
        allButtons.put(this, null);
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Each instance must serve exactly one view, because the registry disables buttons through
        // the stored view field.
        if(v != view)
        {
            throw new IllegalStateException("This RemoteButtonTouchListener seems to be attached to more than one view.");
        }
        
        // view is deactivated: consume the event
        if(!view.isClickable())
        {
            // Returning true consumes touches on a button disabled by another press, so it cannot
            // start a second action.
            return true;
        }
        
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            this.longPressTriggered = false;
            // Cancelling before triggering discards anything still scheduled from an earlier
            // press.
            this.longPressTask.cancel();
            this.longPressTask.trigger(false);
            if(callback != null)
            {
                this.callback.onActionStart();
            }
            setOthersClickable(false);
            // Returns false so the event still reaches the view's own touch handling.
            return false;
        }
        else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
        {
            // A release before the timer fires stops the action from running; onActionEnd is
            // reported only when no long press has fired.
            this.longPressTask.cancel();
            if(callback != null && !longPressTriggered)
            {
                this.callback.onActionEnd();
            }
            setOthersClickable(true);
            return false;
        }
        
        return false;
    }
    
    void setOthersClickable(boolean clickable)
    {
        // Changes the clickable state of every registered view except this listener's own.
        for(RemoteButtonTouchListener otherListener : allButtons.keySet())
        {
            if(otherListener != RemoteButtonTouchListener.this)
            {
                otherListener.view.setClickable(clickable);
            }
        }
    }
    
    private RemoteService getRemoteService()
    {
        return RemoteServiceController.getInstance();
    }
    
    private void broadcastLongPress()
    {
        Intent intent = new Intent();
        intent.setAction(RemoteControlFragment.LONG_PRESS_ACTION);
        // Sent through LocalBroadcastManager, so only receivers inside this app process get it.
        intent.putExtra(RemoteControlFragment.DEACTIVATE_FLAG_EXTRA, true);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
        
    void executeRemoteAction(View v)
    {
        // The tag must be an Integer: 0 climatize, 1 unlock, 2 lock, 3 horn, 4 flash lights, 6 a
        // long-press broadcast; any other value only reaches finishAction.
        int remoteActionTag = (Integer)v.getTag();
        
        if (getRemoteService() != null)
        {
            switch (remoteActionTag)
            {
                case 0:
                    getRemoteService().climatize();
                    break;
                case 1:
                    // On a HUB_US vehicle no unlock is sent, and the early return also skips
                    // finishAction.
                    if(VehicleServiceProxy.getInstance().getSelectedVehicle().getHub() == VehicleList.Vehicle.Hub.HUB_US)
                    {
                        showUnlockDialog();
                        return;
                    }
                    else
                    {
                        getRemoteService().unlock();
                    }
                    break;
                case 2:
                    getRemoteService().lock();
                    break;
                case 3:
                    getRemoteService().sendHorn();
                    break;
                case 4:
                    getRemoteService().flashLights();
                    break;
                case 6:
                    broadcastLongPress();
                    break;
                default:
                    break;
            }
            // Runs after every tag except the dialog path, including unknown tags.
            getRemoteService().finishAction();
            L.debug("RemoteButtonLongPressListener", "exec Remote Service By Tag ---> %d", remoteActionTag);
        }
    }
        
    private void showUnlockDialog()
    {
        // The adapter and the click listener share this one array, so the rows and the click
        // indexes match.
        final int[] stringIds = new int[] { R.string.SID_CE_BCD_REMOTE_UNLOCK_US_TELEPHONE, R.string.SID_CE_BCD_REMOTE_UNLOCK_CANADA_TELEPHONE };
        DialogInterface.OnClickListener onClick = new DialNumberClickListener(this, stringIds);
        
        // Posting to the view queues the dialog on the view's UI thread, whatever thread
        // executeRemoteAction runs on.
        view.post(new ShowUnlockDialogTask(this, stringIds, onClick));
    }
}
