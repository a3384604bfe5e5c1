/*
 * Runs an update check as an AsyncTask. onPreExecute replaces the activity's content with a
 * centered spinner, doInBackground fetches the client configuration synchronously through
 * ApiClient, and onPostExecute then picks the outcome. No response, or an HTTP error other than
 * 404, shows a non-cancelable error dialog and calls onError. A 404 or disabled notifications call
 * onContinue; otherwise an update dialog is shown. The three listener classes route dialog events
 * back into finishOnBack, finishOnKey and onDismissed, which act on the activity and callback this
 * task holds.
 */
package com.torvatec.remote.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.torvatec.remote.update.api.ApiClient;
import com.torvatec.remote.update.api.model.ConfigResponse;

import java.io.IOException;

import retrofit2.Response;

class UpdateTask extends AsyncTask<Void, Void, Response<ConfigResponse>> {

    final CountryResolver host;
    private Activity activity;
    private UpdateCallback callback;
    private ProgressBar progressBar;
    private String language;
    private String clientId;
    private String marketId;

    /**
     * The callback may be null; each use in onPostExecute checks it first, and onDismissed is
     * reachable only through a listener registered when it is non-null.
     */
    UpdateTask(CountryResolver host, Activity activity, UpdateCallback callback, String language, String clientId, String marketId) {
        this.host = host;
        this.activity = activity;
        this.callback = callback;
        this.language = language;
        this.clientId = clientId;
        this.marketId = marketId;
    }

    @Override
    protected void onPreExecute() {
        // Set fullscreen layout and display progress while checking for app version
        RelativeLayout backdrop = new RelativeLayout(activity);
        // Both dimensions match the parent so the backdrop fills the screen; setContentView below
        // replaces whatever layout the activity showed before.
        RelativeLayout.LayoutParams fullscreenLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Kept in a field so onPostExecute can hide the same spinner.
        progressBar = new ProgressBar(activity);
        RelativeLayout.LayoutParams progressLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(progressLayout);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        backdrop.addView(progressBar);
        activity.setContentView(backdrop, fullscreenLayout);
    }

    @Override
    protected Response<ConfigResponse> doInBackground(Void... voids) {
        // Stays null when execute throws an IOException, which onPostExecute treats as a
        // connection failure.
        Response<ConfigResponse> response = null;
        try {
            // execute() blocks until the HTTP exchange finishes.
            response = ApiClient.getInstance(activity).getConfiguration(language, clientId, marketId).execute();
        } catch (IOException e) {
            // String.valueOf turns a null exception message into the text "null" before logging.
            Log.e(CountryResolver.TAG, String.valueOf(e.getMessage()));
        }
        return response;
    }

    @Override
    protected void onPostExecute(Response<ConfigResponse> response) {

        // Hide progress bar in any case
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        // Null means an IOException; an HTTP error code other than 404 is a failure as well.
        if (response == null || !response.isSuccessful() && response.code() != 404) {
            // No usable response from update API - unable to establish connection
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity, StyleIds.Theme_AppCompat));
            alertBuilder.setTitle(activity.getString(UpdateStrings.SID_CE_COMMON_POPUP_ERROR));
            alertBuilder.setMessage(activity.getString(UpdateStrings.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_SERVER));
            // Back cannot dismiss this dialog, so the key listener below is the only exit and
            // finishes the activity.
            alertBuilder.setCancelable(false);

            // Close the activity on back key
            alertBuilder.setOnKeyListener(BackKeyListener.create(this));

            // The dialog is shown before onError runs, so the callback executes while it is
            // visible.
            alertBuilder.show();

            if (callback != null) {
                callback.onError();
            }
        } else {
            // This branch is reached either on success or on a 404, because every other error went
            // to the error dialog.
            if (response.isSuccessful()) {
                ConfigResponse configResponse = response.body();

                // Gson leaves a missing boolean key false, so a configuration without
                // notificationEnabled also continues without a dialog.
                if(configResponse.configuration.notificationEnabled == false) {
                    // Notifications disabled -> continue
                    if (callback != null) {
                        callback.onContinue();
                    }
                }
                else {
                    // Application update might be available
                    UpdateAlertDialog updateAlertDialog = new UpdateAlertDialog(activity);
                    updateAlertDialog.showUpdateAlert(configResponse.configuration);

                    // Allow cancelling only if the notification can be skipped
                    if (configResponse.canSkipNotification()) {
                        // A null listener means the button only dismisses the dialog, which fires
                        // the dismiss listener and thus onContinue.
                        updateAlertDialog.setNegativeButton(android.R.string.cancel, null);
                    } else {
                        updateAlertDialog.setCancelable(false);
                        // When skipping is not allowed, only Back is handled, and it finishes the
                        // activity while the dialog stays up.
                        updateAlertDialog.setOnKeyListener(CancelKeyListener.create(this));
                    }

                    // Pass callback if available
                    if (callback != null) {
                        // Registered only with a callback, because onDismissed calls it without a
                        // null check.
                        updateAlertDialog.setOnDismissListener(DismissListener.create(this));
                    }

                    updateAlertDialog.show();
                }
            } else {
                // Only 404 gets here, and it continues.
                if (response.code() == 404) {
                    // A 404 counts as a successful check: no dialog is shown and the flow
                    // continues.
                    Log.d(CountryResolver.TAG, "Remote service returned 404 response");
                    if(callback != null)
                    {
                        callback.onContinue();
                    }
                }
            }
        }
    }

    /**
     * Returns true only for KEYCODE_BACK, consuming it after finishing the activity; any other key
     * returns false so the dialog handles it normally.
     */
    final boolean finishOnBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            activity.finish();
            handled = true;
        }

        return handled;
    }

    /**
     * Same rule as finishOnBack, but used by the non-skippable update dialog.
     */
    boolean finishOnKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            activity.finish();
            handled = true;
        }

        return handled;
    }

    /**
     * Requires a non-null callback, which the registration condition in onPostExecute guarantees.
     */
    void onDismissed(DialogInterface dialog) {
        callback.onContinue();
    }

}
