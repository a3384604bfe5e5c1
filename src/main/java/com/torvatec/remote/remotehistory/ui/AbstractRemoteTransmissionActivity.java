/*
 * Base screen for showing the progress or result of a remote service transmission. onCreate
 * inflates one shared layout, sets the title, finds the progress view and then calls the subclass
 * hook setUpContent, so subclasses can draw into progressView from there. onStart re-applies the
 * vehicle-type flag on the layout each time the screen becomes visible.
 */
package com.torvatec.remote.remotehistory.ui;

import android.os.Bundle;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.base.ui.commonwidgets.GenericBaseLinearLayout;
import com.torvatec.remote.remotecontrol.ui.RemoteProgressView;
import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;

import us.bmw.remote.R;

public abstract class AbstractRemoteTransmissionActivity extends BaseActivity
{

    private GenericBaseLinearLayout layout;

    protected RemoteProgressView progressView;
    
    protected ServiceType serviceType;


    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        layout = (GenericBaseLinearLayout) getLayoutInflater().inflate(R.layout.subhero_remote_transmission, null);
        setContentView(layout);
        setScreenTitle(R.string.SID_CE_BCD_TRANSMISSIONINFO_TITLE);
        this.progressView = (RemoteProgressView) this.findViewById(R.id.remoteProgressView);
        // Runs last so that progressView is already assigned when subclasses fill in their
        // content.
        setUpContent();
    }


    @Override
    public void onStart()
    {
        super.onStart();
        layout.setIsPHEV(!VehicleStatusHelper.isSelectedVehicleConventional());
    }

    
    @Override
    public void onStop()
    {
        super.onStop();
    }


    protected abstract void setUpContent();  
}
