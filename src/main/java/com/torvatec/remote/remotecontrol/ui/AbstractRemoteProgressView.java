package com.torvatec.remote.remotecontrol.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torvatec.remote.remotecontrol.logic.RemoteService;
import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;
import com.torvatec.remote.remotehistory.history.HistoryManager;
import com.torvatec.remote.util.PoiDisplayUtils;
import com.torvatec.remote.util.RemoteServiceUtils;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.remote.RemoteCommunicationManager;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusCommunication;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListener;
import de.torvatec.android.remote.model.dto.ServiceStatusData;
import de.torvatec.android.remote.model.history.RemoteServicesHistoryRecords.HistoryRecord;

import java.util.LinkedList;
import java.util.Queue;

import us.bmw.remote.R;

/**
 * This abstract class is the base class for views to visualize
 * a remote service execution. At the bottom of this file is a list of all possible states
 * which are handled in this view.
 */

public abstract class AbstractRemoteProgressView extends FrameLayout
{

    /**
     * listener informed when the vehicle position is pending
     */
    private static ActionCallback listener;
    VehicleStatusListener vehicleCallback;
    /**
     * All state messages and delayed steps run through this one handler, so they are processed in
     * the order they were posted on its thread.
     */
    private final Handler          handler       = new RemoteProgressStateHandler(this);
    /**
     * Holds at most one pending state, because enqueueState clears it before every add.
     */
    private final Queue<State>     stateQueue    = new LinkedList<>();
    protected State                currentState  = State.IDLE;
    protected RemoteService        remoteLogic;
    private ObjectAnimator         animator;
    protected Context              context;

    /**
     * Initialize the contained views.
     *
     * @param context The {@link Context}.
     * @param attrs   The {@link AttributeSet}.
     */
    public AbstractRemoteProgressView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        // Taken once at construction; service type lookups below read from this shared controller.
        this.remoteLogic = RemoteServiceController.getInstance();
        initViews();
    }

    /**
     * Sets the listener which is informed when the vehicle position is pending.
     *
     * @param listener The {@link ActionCallback}.
     */
    public static void setListener(final ActionCallback listener)
    {
        AbstractRemoteProgressView.listener = listener;
    }

    /**
     * Initialize all views for the progress view.
     */
    protected abstract void initViews();

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach with the same handler instance, so a detached
        // view receives no further remote state messages.
        RemoteServiceController.getInstance().addHandlers(getRemoteHandler());
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        RemoteServiceController.getInstance().removeHandlers(getRemoteHandler());
    }

    /**
     * Sends the current remote state to internal handler.
     */
    public void sendRemoteState()
    {
        // The remote state is sent as its ordinal, so the receiving handler depends on the order
        // of StateManager.RemoteState constants; reordering that enum changes which state is
        // shown.
        final StateManager.RemoteState remoteState = RemoteCommunicationManager.INSTANCE.getStateManager().getState();
        Message msg = new Message();
        msg.what = remoteState.ordinal();
        getRemoteHandler().sendMessage(msg);
    }

    /**
     * The view uses a queue to handle the states to be displayed.
     * The queue is cleared and the new state is added to it,
     * unless it is the idle state or equal to the current state.
     *
     * @param newState One of {@link State}.
     */
    protected void enqueueState(final State newState)
    {
        // Any pending state is dropped first, so only the latest request survives; IDLE leaves the
        // queue empty and nothing further is shown.
        stateQueue.clear();
        switch(newState)
        {
            case IDLE: // always empty the queue when going to idle state
                break;
            default:
                //Filter out duplicate state entries before adding
                if (newState != currentState)
                {
                    stateQueue.add(newState);
                }
                break;
        }
    }

    /**
     * Synchronized so the delayed runnable and direct calls cannot poll the queue at the same
     * time; a null poll on an empty queue is ignored by handleState.
     */
    protected synchronized void processNextState()
    {
        State state = stateQueue.poll();
        handleState(state);
    }

    /**
     * Handles the current state by showing the correct animations.
     */
    private void handleState(final State statemachineState)
    {
        if(statemachineState != null)
        {
            Logger.debug("RemoteProgressView", "The next state is %s.", statemachineState.name());

            switch(statemachineState)
            {
                case INITIATED:
                    onInitiated();
                    // The argument is in half-second units, so 2 means one second before the next
                    // queued state is shown.
                    scheduleNextState(2);
                    break;
                case SERVER:
                    onServerState();
                    scheduleNextState(2);
                    break;
                case VEHICLE:
                    { onVehicleState();
                        scheduleNextState(2);
                        break;
                    }
                case SUCCESS:
                    onSuccess();
                    onSuccessShown();
                    break;
                case ERROR_SERVER:
                    onServerError();
                    onErrorShown();
                    break;
                case TOO_FAR_AWAY:
                    onFarAway();
                    break;
                case TIMED_OUT:
                    onTimedOut();
                    onErrorShown();
                    break;
                case VEHICLE_POS_PENDING:
                    createVehicleCallback();
                    VehicleStatusCommunication.getInstance(this.getContext(), vehicleCallback);
                    // The static listener is not checked for null here, so setListener must be
                    // called before this state is reached.
                    listener.performAction();
                    break;
                case UNKNOWN:
                    onUnknown();
                    break;
                default:
                    break;
            }

        }
    }

    protected void createVehicleCallback()
    {
        vehicleCallback = new RemoteProgressCommListener(this);
    }

    /**
     * Schedules the processing of next state after a given delay can elapse
     * Gives the state handlers a chance to visually show themselves to the user in intervals of time
     * Processes the next state immediately if no delay is specified
     */
    private void scheduleNextState(int delayMT)
    {
        // Nothing is scheduled when the queue is empty, so the chain stops until a new state is
        // enqueued.
        if(stateQueue.peek() != null)
        {
            if(delayMT > 0)
            {
                // The delay is delayMT half-seconds; for example 2 gives 1000 ms.
                handler.postDelayed(new ProgressFinishRunnable(this), delayMT * 500);
            }
            else
            {
                processNextState();
            }
        }
    }

    public boolean hasRemoteHistory()
    {
        final HistoryManager historyManager = HistoryManager.getInstance(context);
        return historyManager.hasExecutedRecord();
    }

    protected String getLastRemoteServiceStateString()
    {
        // Returns an empty string when there is no executed record or the last record is null.
        String stateText = "";
        if(hasRemoteHistory())
        {
            final HistoryManager historyManager = HistoryManager.getInstance(context);

            final HistoryRecord r = historyManager.getLastExecutedRecord();
            if(r != null)
            {
                ServiceStatusData.ServiceType serviceTypeFromRecord = r.getServiceType();
                final String dateString = RemoteServiceUtils.formatRecordDate(context, r);
                final int serviceLabelResource = RemoteServiceUtils.getServiceTitleRes(serviceTypeFromRecord);
                stateText = formatStatus(context.getString(serviceLabelResource), R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_LAST_SENT) + " " + dateString;
            }
        }
        return stateText;
    }

    protected String getSuccessStateString()
    {
        String stateString;
        ServiceStatusData.ServiceType serviceType = remoteLogic.getServiceType();
        if(serviceType == null)
        {
            // Without a service type only the generic success text is shown, with no service
            // title.
            stateString = getResources().getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SUCCESS);
        }
        else
        {
            final int titleRes = RemoteServiceUtils.getServiceTitleRes(serviceType);
            stateString = formatStatus(context.getString(titleRes), R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SUCCESS);
        }
        return stateString;
    }

    protected String formatStatus(String type, int statusSidRes)
    {
        return PoiDisplayUtils.formatLabel(type, context.getString(statusSidRes));
    }

    protected String formatStatusText(String titleSid, String text)
    {
        return PoiDisplayUtils.formatLabel(titleSid, text);
    }

    protected String getStatusString(int stateSidRes)
    {
        return formatWithServiceType(context.getString(stateSidRes));
    }

    protected String formatWithServiceType(String stateString)
    {
        String serviceString = getServiceTypeString();
        return formatStatusText(serviceString, stateString);
    }

    protected String getServiceTypeString()
    {
        ServiceStatusData.ServiceType serviceType = remoteLogic.getServiceType();
        // Unlike getSuccessStateString, a null service type is passed straight on here.
        final int titleRes = RemoteServiceUtils.getServiceTitleRes(serviceType);
        return context.getString(titleRes);
    }

    protected Handler getRemoteHandler()
    {
        return handler;
    }

    public void showWithFadeIn()
    {
        // A running fade is cancelled first so two animators never drive alpha together.
        if(animator != null && animator.isRunning())
        {
            animator.cancel();
        }

        animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0F, 1F);
        animator.setDuration(500L);
        // Made visible before the animation starts, so the fade begins from alpha 0 rather than
        // showing at full alpha.
        setVisibility(VISIBLE);
        animator.start();
    }

    protected abstract void onReset();

    protected abstract void onInitiated();

    protected abstract void onServerState();

    protected abstract void onVehicleState();

    protected abstract void onSuccess();

    protected abstract void onServerError();

    protected abstract void onTimedOut();

    protected abstract void onUnknown();

    protected abstract void onSuccessShown();

    protected abstract void onErrorShown();

    protected abstract void onFarAway();

    /**
     * List of all possible states in the {@link AbstractRemoteProgressView}
     */
    public enum State
    {
        IDLE, INITIATED, SERVER, VEHICLE, ERROR_SERVER, SUCCESS, TIMED_OUT, VEHICLE_POS_PENDING,
        TOO_FAR_AWAY, UNKNOWN, VEHICLE_ERROR
    }
}
