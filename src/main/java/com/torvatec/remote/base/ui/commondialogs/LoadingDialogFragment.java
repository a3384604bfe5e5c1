/*
 * Dialog fragment that shows a loading layout with a message label and a title. The message and
 * title may be set before or after the view exists. Each setter stores its value and applies it at
 * once if the label or dialog already exists, and onCreateView applies whatever values were
 * stored.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.bmw.remote.R;

public class LoadingDialogFragment extends DialogFragment {
    private String message;
    private String title;
    private TextView messageView;

    /**
     * Kept public and empty so the framework can re-create the fragment.
     */
    public LoadingDialogFragment() {
    }

    public void setMessage(String message) {
        this.message = message;
        if(this.messageView != null) {
            this.messageView.setText(message);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if(this.getDialog() != null) {
            this.getDialog().setTitle(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loading_dialog, container);
        this.messageView = (TextView)view.findViewById(R.id.loadinglabel);
        this.messageView.setText(this.message);

        // With no title set, the dialog shows the logout button string as its title.
        if(this.title == null) {
            this.getDialog().setTitle(R.string.SID_CE_BCD_SETTINGS_BTN_LOGOUT);
        } else {
            this.getDialog().setTitle(this.title);
        }

        return view;
    }
}
