/*
 * Screen that requests a password reset for an email address. The send button is enabled only
 * while the email field holds text, and a tap sends that text to the business logic's token
 * request. On success it shows a confirmation naming the address, reports the address to the
 * KeyValueListener and empties the field; on failure it shows the service's error message. Both
 * callbacks return early once the fragment has no activity, so no dialog is shown after it is
 * detached.
 */
package com.torvatec.remote.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torvatec.remote.base.ui.commondialogs.ErrorDialogFragment;
import com.torvatec.remote.base.ui.commondialogs.MessageDialog;
import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;

import de.torvatec.android.commons.listeners.KeyValueListener;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.BusinessLogic;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

import rx.functions.Action1;

import us.bmw.remote.R;

public class ChangePasswordEmailFragment extends BaseFragment {

    EditText    emailEdit;
    private Button      sendButton;
    /**
     * Optional receiver of the email address after a successful request.
     */
    KeyValueListener listener;
    
    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        
        // Inflating without a parent means layout attributes on the root view of this layout are
        // not applied against the container.
        View rootView = inflater.inflate(R.layout.change_password_fragment, null);
        
        emailEdit = (EditText) rootView.findViewById(R.id.email_edit);
        
        sendButton = (Button) rootView.findViewById(R.id.send_password_request_btn);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClicked(v);
            }
        });
        
        // Re-evaluates the button on each change of the email text.
        CreateAccountFragment.textChanges(emailEdit).subscribe(new Action1<String>() {
            @Override
            public void call(String value) {
                updateSendButton(value);
            }
        });
        
        return rootView;
    }

    private void onSendClicked(View v) {
        requestPasswordReset();
    }
    
    private void updateSendButton(String value) {
        // Any non-empty text enables sending; the address format is not checked here.
        sendButton.setEnabled(!value.isEmpty());
    }
    
    public void setListener(KeyValueListener listener) {
        this.listener = listener;
    }
    
    private void requestPasswordReset() {
        String email = emailEdit.getText().toString();
        
        // The address is read once, when the request is sent.
        BusinessLogic.getInstance(getContext()).requestTokenForLocale(email, new ResultCallback<Void, ServiceError>() {
            @Override
            public void onSuccess(Void result, DataStatus dataStatus) {
                if (getActivity() == null) {
                    return;
                }
                // Fills the message's first placeholder with the text currently in the field,
                // which is read again at this point rather than reusing the address that was sent.
                String msg = getString(R.string.SID_CE_BCD_LOGIN_RESET_PASSWORD_SUCCESS_NOTE).replace("%1$s", emailEdit.getText());
                MessageDialog dialog = new MessageDialog(getContext(), "", msg);
                dialog.show();
                
                // The field is read before it is cleared below; the value passed with it is always
                // an empty string.
                if (listener != null) {
                    String email = emailEdit.getText().toString();
                    listener.onPreferenceChanged(email, "");
                }
                
                // Clearing comes last because the message and the listener both read the field
                // first.
                emailEdit.setText("");
            }
            
            @Override
            public void onError(ServiceError error) {
                if (getActivity() == null) {
                    return;
                }
                // The dialog shows the error message with an empty title.
                ErrorDialogFragment.newInstance("", error.getMessage()).show(getFragmentManager(), "ChangePasswordFragment");
            }
        });
    }
    
}
