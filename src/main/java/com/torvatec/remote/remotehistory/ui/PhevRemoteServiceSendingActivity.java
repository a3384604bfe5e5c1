/*
 * Shows the sending state of a transmission. showSending must come after super.onCreate, which
 * assigns progressView, and setUpContent has nothing to add.
 */
package com.torvatec.remote.remotehistory.ui;

import android.os.Bundle;

public class PhevRemoteServiceSendingActivity extends AbstractRemoteTransmissionActivity
{

	
	@Override
    public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		progressView.showSending();
	}
	
	@Override
    protected void setUpContent()
    {
    }

}
