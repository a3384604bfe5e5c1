/*
 * Frame layout that shows the remote service buttons and service info for the selected vehicle.
 * init inflates the layout and keeps the long-press hint view and the content root.
 * setServiceInfoView then builds a RemoteServiceInfoPresenter from the info view and the hint
 * view, refreshes it, and creates a RemoteButtonController that updates its buttons from
 * VehicleServiceProxy's selected vehicle. setServiceInfoView relies on init having run first,
 * since it uses hintView and contentView.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

import us.bmw.remote.R;

public class PhevRemoteServicesFragment extends BaseFrameLayout {
    private LongPressProgressHintView hintView;
    private RemoteServiceInfoView serviceInfoView;
    private RemoteButtonController remoteButtonsView;
    private RemoteServiceInfoPresenter servicesPresenter;
    private View contentView;

    public PhevRemoteServicesFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(AttributeSet attrs) {
        // An inflation failure is logged and swallowed, leaving hintView and contentView null.
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.subhero_status_remote_services_fragment, this, true);
            hintView = (LongPressProgressHintView) view.findViewById(R.id.longpressHint);

            contentView = view;
        } catch (Exception e) {
            e.printStackTrace();
            L.e("TAG", e.getMessage());
        }
    }

    public void setServiceInfoView(RemoteServiceInfoView remoteServiceInfoView) {
        serviceInfoView = remoteServiceInfoView;
        servicesPresenter = new RemoteServiceInfoPresenter(serviceInfoView, hintView);
        // In the layout editor only the presenter is built; the service refresh, the button
        // controller and the vehicle lookup run only on a device.
        if (!isInEditMode()) {
            servicesPresenter.refreshServiceInfo();
            remoteButtonsView = new RemoteButtonController(context, contentView, false, true, servicesPresenter);
            Vehicle vehicle = VehicleServiceProxy.getInstance().getSelectedVehicle();

            remoteButtonsView.updateButtons(vehicle);
        }
    }

    /**
     * Null until setServiceInfoView has run outside edit mode.
     */
    public RemoteButtonController getRemoteButtonsView() {
        return remoteButtonsView;
    }
}
