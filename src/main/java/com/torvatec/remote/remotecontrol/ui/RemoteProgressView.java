/*
 * Drives a progress strip for remote service sends, made of two SendingAnimationView dot rows, a
 * state label and an error area, all inflated in initViews. Most state hooks record currentState,
 * clear the views through onReset, and then set the dots and a coloured message for that stage.
 * For example, the left dots animate while sending to the server, then turn completed while the
 * right dots animate during the server and vehicle stages. The hooks for unknown, shown error,
 * shown success and far away each post a runnable on the remote handler after five seconds.
 * showHistoryRecord reuses the same presentation to show a stored record's outcome together with
 * its date.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.GenericBaseLinearLayout;
import com.torvatec.remote.remotehistory.ui.SendingAnimationView;
import com.torvatec.remote.util.PoiDisplayUtils;
import com.torvatec.remote.util.RemoteServiceUtils;
import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.android.remote.communication.state.ServiceStatus;
import de.torvatec.android.remote.model.dto.ServiceStatusData;
import de.torvatec.android.remote.model.history.RemoteServicesHistoryRecords;

import us.bmw.remote.R;

public class RemoteProgressView extends AbstractRemoteProgressView
{
    private View runningIndicator;
    
    private View errorView;
    
    private TextView stateText;
    
    private TextView errorText;
    
    private TextView errorStateText;
    
    private SendingAnimationView leftSendingDots;
    
    private SendingAnimationView rightSendingDots;
    
    public RemoteProgressView(final Context context, final AttributeSet attrs)
    {
        
        super(context, attrs);
    }
    
    @Override
    protected void initViews()
    {
        
        // Inflated without a parent and then added, which makes this view the layout's parent.
        // setIsPHEV receives true when the selected vehicle is not conventional.
        final GenericBaseLinearLayout layout = (GenericBaseLinearLayout)LayoutInflater.from(context).inflate(
                R.layout.remote_progress_view, null);
        layout.setIsPHEV(!VehicleStatusHelper.isSelectedVehicleConventional());
        addView(layout);
        
        runningIndicator = layout.findViewById(R.id.remoteRunningIndicator);
        errorView = layout.findViewById(R.id.specificErrorView);
        stateText = (TextView)layout.findViewById(R.id.stateText);
        errorText = (TextView)layout.findViewById(R.id.specificErrorText);
        
        errorStateText = (TextView)layout.findViewById(R.id.specificErrorStateText);
        
        leftSendingDots = (SendingAnimationView)layout.findViewById(R.id.leftSendingDots);
        rightSendingDots = (SendingAnimationView)layout.findViewById(R.id.rightSendingDots);
    }
    
    @Override
    protected void onReset()
    {
        
        // The baseline shared by the state methods: error area hidden, running indicator shown,
        // label white and invisible, and both dot rows stopped and reset. It leaves currentState
        // untouched.
        errorView.setVisibility(View.GONE);
        runningIndicator.setVisibility(View.VISIBLE);
        stateText.setTextColor(context.getResources().getColor(android.R.color.white));
        stateText.setVisibility(View.INVISIBLE);
        rightSendingDots.stopAnimation();
        leftSendingDots.stopAnimation();
        rightSendingDots.reset();
        leftSendingDots.reset();
    }
    
    @Override
    protected void onInitiated()
    {
        // currentState is set before onReset so the state is recorded even though onReset touches only
        // views.
        currentState = AbstractRemoteProgressView.State.INITIATED;
        onReset();
        
        leftSendingDots.startAnimation();
        stateText.setText(getStatusString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SEND_TO_SERVER));
        stateText.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected void onServerState()
    {
        // The server and vehicle stages draw the same dots and differ only in the label text.
        currentState = AbstractRemoteProgressView.State.SERVER;
        onReset();
        
        leftSendingDots.showCompleted();
        rightSendingDots.startAnimation();
        stateText.setText(getStatusString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SECURE_CONNECTION));
        stateText.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected void onVehicleState()
    {
        currentState = AbstractRemoteProgressView.State.VEHICLE;
        onReset();
        
        leftSendingDots.showCompleted();
        rightSendingDots.startAnimation();
        stateText.setText(getStatusString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_TRANSFERRING));
        stateText.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected void onSuccess()
    {
        // No separate onReset call is needed, because resetAnimations already calls it and then
        // marks both dot rows completed.
        currentState = AbstractRemoteProgressView.State.SUCCESS;
        
        resetAnimations();
        
        showStatus(getSuccessStateString(), R.color.Green);
    }
    
    @Override
    protected void onServerError()
    {
        currentState = AbstractRemoteProgressView.State.ERROR_SERVER;
        onReset();
        leftSendingDots.showFailed();
        rightSendingDots.showFailed();
        // Live errors use OLD_Red, while the history paths further down use Red.
        showStatus(getStatusString(R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_SERVER),
                R.color.OLD_Red);
    }
    
    @Override
    protected void onTimedOut()
    {
        
        // Here currentState is set after onReset and the dot updates. Since onReset never touches
        // currentState, the recorded state ends up the same as in the other hooks.
        onReset();
        
        leftSendingDots.showCompleted();
        rightSendingDots.showFailed();
        currentState = AbstractRemoteProgressView.State.TIMED_OUT;
        showStatus(getStatusString(R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_VEHICLE),
                R.color.OLD_Red);
    }
    
    @Override
    protected void onUnknown()
    {
        // Only the views are cleared; currentState keeps its previous value. The follow-up is
        // handed to UnknownStatusRunnable 5000 ms later.
        onReset();
        getRemoteHandler().postDelayed(new UnknownStatusRunnable(this), 5000L);
    }
    
    @Override
    protected void onErrorShown()
    {
        // This hook and the next two change no views themselves. Each only schedules its runnable
        // on the remote handler 5000 ms later.
        getRemoteHandler().postDelayed(new ConnectionErrorRunnable(this), 5000L);
    }
    
    @Override
    protected void onSuccessShown()
    {
        getRemoteHandler().postDelayed(new LastStateRunnable(this), 5000L);
    }
    
    @Override
    protected void onFarAway()
    {
        getRemoteHandler().postDelayed(new ErrorStatusRunnable(this), 5000L);
    }
    
    /**
     * Show the state title.
     * 
     * @param status
     * @param colorResId
     */
    public void showStatus(final String status, final int colorResId)
    {
        
        // Makes the label visible again after onReset hid it. The colour is resolved from a
        // resource id, not passed as a colour value.
        stateText.setText(status);
        stateText.setVisibility(View.VISIBLE);
        stateText.setTextColor(context.getResources().getColor(colorResId));
    }
    
    public void showErrorText(final String text)
    {
        // Shows the error container with the text, but leaves errorText's own visibility and
        // colour as they were last set.
        errorText.setText(text);
        errorView.setVisibility(View.VISIBLE);
    }
    
    public void resetAnimations()
    {
        // Clears everything and then fills both dot rows as completed, which is the resting look
        // for a finished send.
        onReset();
        leftSendingDots.showCompleted();
        rightSendingDots.showCompleted();
    }
    
    /**
     * Show the error state text and hide the specific error view.
     * 
     * @param errorState
     */
    public void showErrorStateText(final String errorState)
    {
        runningIndicator.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        errorStateText.setTextColor(context.getResources().getColor(R.color.Red));
        errorStateText.setText(errorState);
        errorStateText.setVisibility(View.VISIBLE);
    }
    
    /**
     * Show Specific error information.
     * 
     * @param error
     */
    public void showError(final String error)
    {
        runningIndicator.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.VISIBLE);
        // Specific errors use grey text, unlike the red text of showErrorStateText.
        errorText.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
        errorText.setText(error);
        errorText.setVisibility(View.VISIBLE);
    }
    
    /**
     * reset the whole progress bar view.
     */
    public void showSending()
    {
        // Same as a fresh onInitiated: state INITIATED, views reset, and the left dots animating.
        onInitiated();
    }

    public void resetView()
    {
        onReset();
    }
    
    public void showHistoryRecord(final RemoteServicesHistoryRecords.HistoryRecord record)
    {
        
        // Every branch builds its message from the service title combined with a status resource
        // by formatLabelWithResource, followed by a space and the formatted record date.
        final ServiceStatusData.ServiceType serviceType = record.getServiceType();
        final ServiceStatus serviceStatus = record.getServiceStatus();
        final String date =
                RemoteServiceUtils.formatRecordDate(context, record);
        
        // Statuses that have no case here leave the view unchanged. All five EXECUTED variants
        // count as success.
        switch(serviceStatus)
        {
            case EXECUTED:
            case EXECUTED_STATUS_CHANGED:
            case EXECUTED_STATUS_MAY_HAVE_CHANGED:
            case EXECUTED_STATUS_NOT_CHANGED:
            case EXECUTED_STATUS_UNKNOWN:
                // showSuccess calls resetAnimations again, so the views end up the same either
                // way.
                resetAnimations();
                showSuccess(PoiDisplayUtils.formatLabelWithResource(context, getServiceTypeName(serviceType),
                        R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_LAST_SENT) + " " + date);
                break;
            case VEHICLE_ERROR:
                showVehicleError(PoiDisplayUtils.formatLabelWithResource(context, getServiceTypeName(serviceType),
                        R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_VEHICLE) + " " + date);
                break;
            // Any failure other than a vehicle error is shown as a server error, with both dot
            // rows marked failed.
            case ANOTHER_ERROR:
            case AUTH_FAILED:
            case NO_INTERNET_CONNECTION:
            case NO_ACTION:
                showServerError(PoiDisplayUtils.formatLabelWithResource(context, getServiceTypeName(serviceType),
                        R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_FAILURE) + " " + date);
                break;
            case UNKNOWN:
                showUnknown(PoiDisplayUtils.formatLabelWithResource(context, getServiceTypeName(serviceType),
                        R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_RS_UNKNOWN_ANDROID) + " " + date);
                break;
        }
    }
    
    private String getServiceTypeName(final ServiceStatusData.ServiceType type)
    {
        int typeStringRes;
        
        // The service type is mapped to a title resource, which is then resolved against this
        // view's context.
        typeStringRes = RemoteServiceUtils.getServiceTitleRes(type);
        
        return context.getString(typeStringRes);
    }
    
    private void showSuccess(String text)
    {
        currentState = AbstractRemoteProgressView.State.SUCCESS;
        
        resetAnimations();
        
        showStatus(text, R.color.Green);
    }
    
    private void showServerError(String text)
    {
        currentState = AbstractRemoteProgressView.State.ERROR_SERVER;
        onReset();
        leftSendingDots.showFailed();
        rightSendingDots.showFailed();
        showStatus(text, R.color.Red);
    }
    
    public void showUnknown(String text)
    {
        // Unknown records leave the dots in their reset state and use a grey label.
        currentState = AbstractRemoteProgressView.State.UNKNOWN;
        onReset();
        showStatus(text, R.color.ListItem_gray);
    }
    
    public void showVehicleError(String text)
    {
        // A vehicle error records ERROR_SERVER, as a server error does. Its dots differ, though:
        // left completed and right failed, the same as onTimedOut.
        currentState = AbstractRemoteProgressView.State.ERROR_SERVER;
        onReset();
        leftSendingDots.showCompleted();
        rightSendingDots.showFailed();
        showStatus(text, R.color.Red);
    }
}
