/*
 * Shows a waiting screen while an account is not yet activated and polls the business logic's
 * session validation until it reports the account active. Each onResume starts a check, and every
 * successful result is passed to the ActivationListener. A false result while the fragment is
 * still resumed stamps the current time into the label and schedules another check ten seconds
 * later, so the chain ends on a true result, on an error or once the fragment is no longer
 * resumed. The resend button is dimmed while its request runs and restored whichever way that
 * request ends.
 */
package com.torvatec.remote.login.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.util.TimeFormatUtils;

import de.torvatec.android.common.util.L;
import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.BusinessLogic;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

import java.util.Date;

import us.bmw.remote.R;

public class ActivationPendingFragment extends BaseFragment {
    
    private Button              resendButton;
    private TextView            lastCheckedLabel;
    /**
     * Optional receiver of each check result; while it is null, results are only logged.
     */
    private ActivationListener  listener;
    
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_activation_pending, container, false);
        
        resendButton = (Button) rootView.findViewById(R.id.resend_validation_button);
        resendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onResendClicked(v);
            }
        });
        
        lastCheckedLabel = (TextView) rootView.findViewById(R.id.last_checked_label);
        // The same template later gets the time of the last failed check; until then it shows this
        // placeholder.
        lastCheckedLabel.setText(String.format(getString(R.string.SID_COMMON_ACCOUNT_ACTIVATION_LAST_CHECKED), "- - -"));
        
        return rootView;
    }

    private void onResendClicked(View v) {
        resendValidation();
    }
    
    public void onResume() {
        super.onResume();
        checkActivation();
    }
    
    public void setListener(ActivationListener listener) {
        this.listener = listener;
    }

    /**
     * Dimming blocks repeated taps while the request is in flight, and both callbacks restore the
     * button, so an error does not leave it disabled.
     */
    private void resendValidation() {
        dimResendButton();
        BusinessLogic.getInstance(getContext()).logout(new ResultCallback<Void, ServiceError>() {
            
            @Override
            public void onSuccess(Void result, DataStatus dataStatus) {
                restoreResendButton();
            }
            
            @Override
            public void onError(ServiceError error) {
                restoreResendButton();
            }
        });
    }

    final void checkActivation() {
        L.debug("ActivationPendingFragment", "Checking activation ...");
        BusinessLogic.getInstance(getContext()).validateSession(new ResultCallback<Boolean, ServiceError>() {

            @Override
            public void onSuccess(Boolean result, DataStatus dataStatus) {
                L.debug("ActivationPendingFragment", "Activation checked. ACTIVE = %B", result);
                onActivationChecked(result);
                
                // Only an inactive result schedules a new check, and only while the fragment is
                // resumed, so a paused fragment stops polling once its pending check returns.
                if (!result && isResumed()) {
                    updateLastCheckedLabel();
                    // No reference to the posted runnable is kept, so a check scheduled here still
                    // runs after a pause; the isResumed test on its result is what ends the loop.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            checkActivation();
                        }
                    }, 10000);
                }
            }

            @Override
            public void onError(ServiceError error) {
                // Errors are only logged and nothing is rescheduled, so polling resumes only with
                // the next onResume.
                L.debug("ActivationPendingFragment", "Error while checking activation: %s", error.getMessage());
            }
        });
    }

    private void onActivationChecked(boolean activated) {
        if (listener != null) {
            listener.onActivationChanged(activated);
        }
    }
    
    final void updateLastCheckedLabel() {
        // Fills the template's placeholder with the current date and time, formatted for the
        // device.
        String str = String.format(getString(R.string.SID_COMMON_ACCOUNT_ACTIVATION_LAST_CHECKED), TimeFormatUtils.formatDateTime(getContext(), new Date()));
        lastCheckedLabel.setText(str);
    }
    
    private void dimResendButton() {
        ViewAnimations.disableWithAlpha(0.5f, new View[]{resendButton});
    }
    
    final void restoreResendButton() {
        ViewAnimations.enable(new View[]{resendButton});
    }
}
