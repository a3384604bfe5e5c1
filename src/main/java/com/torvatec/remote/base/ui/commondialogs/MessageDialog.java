/*
 * Holds an AlertDialog.Builder set up with a title, a message and a single OK button. Pressing OK
 * or cancelling calls the package-visible callback; while it is null, both do nothing. Each show
 * call builds a fresh dialog from the same builder.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import us.bmw.remote.R;

public class MessageDialog {
	
	private AlertDialog.Builder builder;
	DialogResultCallback callback;
	
	public MessageDialog(Context context, String title, String message){
		setup(context, title, message);
	}

	public MessageDialog(Context context, int titleResId, String message){
		setup(context, context.getString(titleResId), message);
	}
		
	public MessageDialog(Context context, int titleResId, int messageResId){
		setup(context, context.getString(titleResId), context.getString(messageResId));
	}
	
	private void setup(Context context, String title, String message){
		DialogInterface.OnClickListener okButtonListener = new PositiveClickListener(this);
		builder = new AlertDialog.Builder(context);
		builder.setOnCancelListener(new CancelListener(this));
		// A null or empty title or message is left out, so the alert shows no blank header or
		// body.
		if (title != null && title.length() > 0){
			builder.setTitle(title);
		}
		if (message != null && message.length() > 0){
			builder.setMessage(message);
		}
		builder.setPositiveButton(R.string.SID_CE_GLOBAL_OK, okButtonListener);
		builder.setNegativeButton(null, null);		
	}
	
	
	public void show(){
		builder.show();		
	}
}
