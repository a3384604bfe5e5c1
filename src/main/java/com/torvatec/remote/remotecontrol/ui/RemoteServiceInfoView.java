/*
 * Banner panel that shows the progress and outcome of one remote service request. Every state
 * callback first calls applyUiState, which resets the banner and then applies a loading, error or
 * success background with a matching dismiss icon. The callback then records currentState, writes
 * the status text and sets panelState. panelState decides whether hideIfIdle may hide the panel.
 * Touches on the banner and on the dismiss button both go to one RemoteServiceInfoTouchListener.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatec.remote.remotehistory.ui.RemoteHistoryActivity;
import com.torvatec.remote.util.PoiDisplayUtils;

import de.torvatec.android.commons.ui.ViewAnimations;

import us.bmw.remote.R;

public class RemoteServiceInfoView extends AbstractRemoteProgressView
{
    private static String TAG = "RemoteServiceInfoView";

	/**
	 * Content phase of the panel; hideIfIdle only hides the panel in IDLE or LASTSUCCESS, so
	 * SENDING and RESULT keep it on screen.
	 */
	PanelContentState panelState = PanelContentState.IDLE;

	private ImageView dismissButton;
	private TextView stateText;

	View bannerView;
	protected ObjectAnimator animator2;

	private OnTouchListener touchListener;

	/**
	 * Static, so each new instance overwrites the values shared by all instances when its
	 * constructor runs.
	 */
	private static int colorWhite;
	private static int colorWhiteTransparent35;

	public RemoteServiceInfoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		colorWhite = context.getResources().getColor(R.color.White);
		colorWhiteTransparent35 = context.getResources().getColor(R.color.White_transparent_35);
	}

	@Override
	protected void initViews()
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.remote_service_info_view, null);
		this.addView(root);
		setVisibility(View.VISIBLE);

		bannerView = root.findViewById(R.id.remoteServiceInfo);

		// Alpha 0 keeps the banner background invisible until a state applies a full-opacity
		// background.
		bannerView.getBackground().setAlpha(0);

		dismissButton = (ImageView) root.findViewById(R.id.remoteServiceInfoDismissButton);
		dismissButton.setVisibility(View.GONE);

		stateText = (TextView) root.findViewById(R.id.remoteServiceStateText);
		sizeTextWidth();

		panelState = PanelContentState.IDLE;

		touchListener = new RemoteServiceInfoTouchListener(this);

		bannerView.setOnTouchListener(touchListener);
		dismissButton.setOnTouchListener(touchListener);

	}

	private void sizeTextWidth()
	{
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();

		display.getSize(size);

		// Text width is 73% of the display width; with a 1080 px wide screen, 1080 * 73 / 100 =
		// 788 px under integer division.
		float finalWidth = (size.x * 73) / 100;

		stateText.setWidth((int) finalWidth);

	}
	@Override
	public void onReset()
	{
		setAlpha(1f);
		setVisibility(View.VISIBLE);
		// Color 0 with an empty string blanks the status line but leaves it visible.
		setStateText(0, "");

		bannerView.setBackgroundResource(R.drawable.transmission_banner_loading);
		bannerView.getBackground().setAlpha(0);

		dismissButton.setVisibility(View.GONE);
	}

	@Override
	protected void onInitiated()
	{
		// applyUiState must run before the text is set, because it calls onReset, which would wipe
		// the text.
		applyUiState(UiState.PENDING);
		currentState = State.INITIATED;
		setStateTextWithService(colorWhite, R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SEND_TO_SERVER);
		panelState = PanelContentState.SENDING;
	}

	@Override
	protected void onServerState()
	{
		applyUiState(UiState.PENDING);
		currentState = State.SERVER;
		setStateTextWithService(colorWhite, R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SECURE_CONNECTION);
		panelState = PanelContentState.SENDING;
	}

	@Override
	protected void onVehicleState()
	{
		applyUiState(UiState.PENDING);
		currentState = State.VEHICLE;
		setStateTextWithService(colorWhite, R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_TRANSFERRING);
		panelState = PanelContentState.SENDING;
	}

	@Override
	protected void onSuccess()
	{
		applyUiState(UiState.SUCCESS);
		currentState = State.SUCCESS;
		setStateTextWithService(colorWhite, R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SUCCESS);
		panelState = PanelContentState.RESULT;
	}

	final void cancelAnimation()
	{
		// Listeners are removed before cancel so that none of them gets a cancel or end callback
		// from this stop.
		if (ViewAnimations.isAnimating(animator2))
		{
			animator2.removeAllListeners();
			animator2.cancel();
		}
	}

	@Override
	protected void onServerError()
	{
		applyUiState(UiState.ERROR);
		currentState = State.ERROR_SERVER;
		setStateTextWithService(colorWhite, R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_FAILURE);
		panelState = PanelContentState.RESULT;
	}

	@Override
	protected void onTimedOut()
	{
		applyUiState(UiState.ERROR);
		currentState = State.TIMED_OUT;
		setStateTextWithService(colorWhite, R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_FAILURE);
		panelState = PanelContentState.RESULT;
	}

	@Override
	protected void onUnknown()
	{
		applyUiState(UiState.ERROR);
		currentState = State.UNKNOWN;
		setStateTextWithService(colorWhite, R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_RS_UNKNOWN_ANDROID);
		panelState = PanelContentState.RESULT;
	}

	@Override
	protected void onFarAway()
	{
		applyUiState(UiState.ERROR);
		currentState = State.TOO_FAR_AWAY;
		// This state shows only the distance message, with no service-type line above it.
		setStateText(colorWhite, PoiDisplayUtils.getTooFarDistanceText(context));
		panelState = PanelContentState.RESULT;
	}

	@Override
    protected void onSuccessShown()
    {

    }

	@Override
    protected void onErrorShown()
    {

    }

	private void setStateText(int color, String text)
	{
		stateText.setTextColor(color);
		stateText.setText(text);
		stateText.setVisibility(View.VISIBLE);
	}

	private void setStateTextWithService(int color, int resId)
	{
		// Two lines of text: the service type, then the localized status.
		setStateText(color, getServiceTypeString() + "\n" + context.getString(resId));
	}

	public void hideIfIdle()
	{
		if (panelState == PanelContentState.IDLE || panelState == PanelContentState.LASTSUCCESS)
		{
			setVisibility(View.GONE);
			// After the panel is hidden, LASTSUCCESS is kept only when there is a stored
			// last-state text to show; an empty string falls back to IDLE.
			if (!getLastRemoteServiceStateString().isEmpty())
			{
				panelState = PanelContentState.LASTSUCCESS;
			}
			else
			{
				panelState = PanelContentState.IDLE;
			}
		}
	}

	final void openHistory()
	{
		Intent intent = new Intent(context, RemoteHistoryActivity.class);
		context.startActivity(intent);
	}

	final void resetToIdle()
	{
		// Forcing IDLE first means the following hideIfIdle always hides the panel, even one
		// showing SENDING or RESULT.
		panelState = PanelContentState.IDLE;
		hideIfIdle();
	}

	private void applyUiState(final UiState state)
	{
		// Every state starts from the reset baseline: loading background at alpha 0, blank text
		// and a hidden dismiss button.
		onReset();
		switch (state)
		{
		case PENDING:
			bannerView.setBackgroundResource(R.drawable.transmission_banner_loading);
			bannerView.getBackground().setAlpha(0xff);

			// Resource id 0 clears any icon left over from an earlier error or success state.
			dismissButton.setImageResource(0);
			dismissButton.setVisibility(View.GONE);

			break;
		case ERROR:

			bannerView.setBackgroundResource(R.drawable.transmission_banner_error);
			bannerView.getBackground().setAlpha(0xff);

			dismissButton.setImageResource(R.drawable.icon_transmissioninfo_cancel);
			dismissButton.setVisibility(View.VISIBLE);
			break;

		case SUCCESS:

			bannerView.setBackgroundResource(R.drawable.transmission_banner_success);
			bannerView.getBackground().setAlpha(0xff);

			dismissButton.setImageResource(R.drawable.icon_transmissioninfo_dismiss);
			dismissButton.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	enum PanelContentState
	{
		SENDING,
		/**
		 * Having result in it
		 */
		RESULT, 
		/**
		 * Having lastsuccess/lastfailed in it
		 */
		LASTSUCCESS,
		/**
		 * empty
		 */
		IDLE
	}

	enum UiState
	{
		PENDING, 
		ERROR, 
		SUCCESS
	}
}
