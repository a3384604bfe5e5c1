/*
 * Creates the remote-action buttons once, each only if its climate or remote flag allows it. Each
 * updateButtons call then selects the buttons the vehicle offers, marks them activated or not,
 * binds their input handling and hands the list to the table layout. Activated buttons report
 * touches to the RemoteButtonCallback, while inactive ones show a service-deactivated dialog
 * through the shared listener. The buttons list is refilled by every update and read by
 * getButtonCount.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.view.View;

import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.android.communicate.VehicleEnums.Activation;
import de.torvatec.android.communicate.VehicleEnums.Hub;

import java.util.ArrayList;
import java.util.List;

import us.bmw.remote.R;

public class RemoteButtonController {
    final Context context;
    private final RemoteButtonTableLayout buttonLayout;
    private final List<RemoteButtonItem> buttons;
    /**
     * Shared click callback given to every non-activated button; it opens the service-deactivated
     * dialog using this controller's context.
     */
    private final ProfileChangeListener listener = new ServiceDeactivatedListener(this);
    private final View rootView;
    /**
     * Each button field stays null when its flag is false; updateButtons reads a button only under
     * the same flag, so it never touches one that was not created.
     */
    private RemoteButtonItem climateButton;
    private RemoteButtonItem unlockButton;
    private RemoteButtonItem lockButton;
    private RemoteButtonItem hornButton;
    private RemoteButtonItem lightsButton;
    /**
     * These defaults are always overwritten by the constructor arguments before initButtons reads
     * them.
     */
    private boolean climateEnabled = true;
    private boolean remoteEnabled = true;
    private RemoteButtonCallback callback;

    public RemoteButtonController(Context context, View rootView, boolean showClimate, boolean showRemote, RemoteButtonCallback callback) {
        climateEnabled = showClimate;
        remoteEnabled = showRemote;
        this.callback = callback;
        this.context = context;
        this.rootView = rootView;
        // The cast requires remoteBtnLayout in rootView to be a RemoteButtonTableLayout, otherwise
        // a ClassCastException is thrown here.
        buttonLayout = (RemoteButtonTableLayout) this.rootView.findViewById(R.id.remoteBtnLayout);
        buttons = new ArrayList<RemoteButtonItem>();
        // Runs last so that context and both flags are already set when the create methods read
        // them.
        initButtons();

    }

    private void initButtons() {
        createClimateButton();
        createUnlockButton();
        createLockButton();
        createHornButton();
        createLightsButton();
    }

    private void createClimateButton() {
        if (climateEnabled) {
            climateButton = new RemoteButtonItem(context);
            climateButton.setIsBigButton(true);
            climateButton.setRemoteBtnIcon(R.drawable.ic_status_remote_climatize_normal);
            climateButton.setRemoteBtnName(R.string.SID_CE_BCD_TIMER_REMOTE_CLIMATIZE);
            // The integer tag identifies the button: climate 0, unlock 1, lock 2, horn 3, lights
            // 4.
            climateButton.setTag(Integer.valueOf(0));
        }
    }

    private void createUnlockButton() {
        if (remoteEnabled) {
            unlockButton = new RemoteButtonItem(context);
            unlockButton.setRemoteBtnIcon(R.drawable.icon_remote_button_unlock);
            unlockButton.setRemoteBtnName(R.string.SID_CE_BCD_STATUS_REMOTE_UNLOCK);
            unlockButton.setTag(Integer.valueOf(1));
        }
    }

    private void createLockButton() {
        if (remoteEnabled) {
            lockButton = new RemoteButtonItem(context);
            lockButton.setRemoteBtnIcon(R.drawable.icon_remote_button_lock);
            lockButton.setRemoteBtnName(R.string.SID_CE_BCD_STATUS_REMOTE_LOCK);
            lockButton.setTag(Integer.valueOf(2));
        }
    }

    private void createHornButton() {
        if (remoteEnabled) {
            hornButton = new RemoteButtonItem(context);
            hornButton.setRemoteBtnIcon(R.drawable.icon_remote_button_horn);
            hornButton.setRemoteBtnName(R.string.SID_CE_BCD_STATUS_REMOTE_HORN);
            hornButton.setTag(Integer.valueOf(3));
        }
    }

    private void createLightsButton() {
        if (remoteEnabled) {
            lightsButton = new RemoteButtonItem(context);
            lightsButton.setRemoteBtnIcon(R.drawable.icon_remote_button_lights);
            lightsButton.setRemoteBtnName(R.string.SID_CE_BCD_STATUS_REMOTE_LIGHT);
            lightsButton.setTag(Integer.valueOf(4));
        }
    }

    /**
     * Both kinds of button are made clickable; an activated one gets a touch listener feeding the
     * callback, an inactive one the deactivated-service click callback.
     */
    private void bindButton(RemoteButtonItem button, boolean activated) {
        button.setClickable(true);
        if (activated) {
            button.setOnTouchListener(new RemoteButtonTouchListener(callback, button));
        } else if (listener != null) {
            button.setClickCallback(listener);
        }
    }

    public void updateButtons(Vehicle vehicle) {
        // Cleared first so each call rebuilds the list from scratch; a vehicle offering none of
        // the services yields an empty list.
        buttons.clear();
        // A service appears only when its Activation is ACTIVATED or NOT_ACTIVATED; any other
        // value leaves its button out. The vehicle must be non-null.
        if (climateEnabled && (vehicle.getClimateNow() == Activation.ACTIVATED || vehicle.getClimateNow() == Activation.NOT_ACTIVATED)) {
            climateButton.setRemoteBtnActivated(vehicle.getClimateNow() == Activation.ACTIVATED);
            buttons.add(climateButton);
        }
        // The add order is climate, lock, horn, unlock, lights, which is the order the layout
        // receives, not the creation order.
        if (remoteEnabled) {
            if (vehicle.getDoorLock() == Activation.ACTIVATED || vehicle.getDoorLock() == Activation.NOT_ACTIVATED) {
                lockButton.setRemoteBtnActivated(vehicle.getDoorLock() == Activation.ACTIVATED);
                buttons.add(lockButton);
            }
            if (vehicle.getHornBlow() == Activation.ACTIVATED || vehicle.getHornBlow() == Activation.NOT_ACTIVATED) {
                hornButton.setRemoteBtnActivated(vehicle.getHornBlow() == Activation.ACTIVATED);
                buttons.add(hornButton);
            }
            if (vehicle.getDoorUnlock() == Activation.ACTIVATED || vehicle.getDoorUnlock() == Activation.NOT_ACTIVATED) {
                unlockButton.setRemoteBtnActivated(vehicle.getDoorUnlock() == Activation.ACTIVATED);
                buttons.add(unlockButton);
            } else if (vehicle.getHub() == Hub.HUB_US) {
                if (vehicle.getDoorLock() == Activation.ACTIVATED || vehicle.getDoorLock() == Activation.NOT_ACTIVATED) {
                    unlockButton.setRemoteBtnActivated(vehicle.getDoorLock() == Activation.ACTIVATED);
                    buttons.add(unlockButton);
                }
            }
            if (vehicle.getLightFlash() == Activation.ACTIVATED || vehicle.getLightFlash() == Activation.NOT_ACTIVATED) {
                lightsButton.setRemoteBtnActivated(vehicle.getLightFlash() == Activation.ACTIVATED);
                buttons.add(lightsButton);
            }
        }
        // Binding runs after the list is final, using the activation just set; setIsPHEV receives
        // true unless the selected vehicle is conventional.
        for (RemoteButtonItem button : buttons) {
            bindButton(button, button.isRemoteBtnActivated());
            button.setIsPHEV(!VehicleStatusHelper.isSelectedVehicleConventional());
        }
        buttonLayout.setAvailableRemoteButtons(buttons);
    }

    /**
     * Gets the amount of buttons to display
     *
     * @return the number of buttons
     */
    public int getButtonCount() {
        // Reflects the list from the most recent updateButtons call, so it is zero before the
        // first one.
        return buttons != null ? buttons.size() : 0;
    }

}
