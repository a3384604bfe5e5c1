/*
 * An AlertDialog subclass that configures a separate AlertDialog.Builder and shows the dialog that
 * builder creates, not itself. Passing -1 for any resource id leaves out that title, message or
 * button; for example, titleResId -1 with a message set gives an untitled alert. Cancelling is
 * routed to the negative listener.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class TwoButtonDialog extends AlertDialog {
	
	private Builder builder;
	
	
	public TwoButtonDialog(Context context, int titleResId, int messageResId, int positiveButton, 
			int negativeButton, View.OnClickListener positiveListener, View.OnClickListener negativeListener){
		super(context);
		setup(context, titleResId, messageResId, positiveButton, negativeButton, positiveListener, negativeListener);
	}
	
	private void setup(Context context, int titleResId, int messageResId, int positiveButton, 
			int negativeButton, View.OnClickListener positiveListener, View.OnClickListener negativeListener){
		OnClickListener twoButtonClickListener = new TwoButtonClickListener(this, positiveListener, negativeListener);
		builder = new AlertDialog.Builder(context);
		builder.setOnCancelListener(new TwoButtonCancelListener(this, negativeListener));
		if (titleResId != -1){
			builder.setTitle(titleResId);
		}
		if (messageResId != -1){
			builder.setMessage(messageResId);
		}
		if (positiveButton != -1){
			builder.setPositiveButton(positiveButton, twoButtonClickListener);
		}
		if (negativeButton != -1){
			builder.setNegativeButton(negativeButton, twoButtonClickListener);
		}
		
	}
	
	
	@Override
	public void show(){
		// Every call builds and shows a new dialog from the builder; this instance itself is never
		// shown.
		builder.show();		
	}
}
