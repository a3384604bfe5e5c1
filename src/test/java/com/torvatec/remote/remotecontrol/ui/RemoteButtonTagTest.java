/*
 * Checks that the buttons RemoteButtonController builds each start the service that matches their
 * label. The test logs in a session and builds buttons with two controllers, one for climate only
 * and one for the remote services only. It collects every RemoteButtonItem from each table and
 * fires each button's touch listener directly through its Robolectric shadow. The started service
 * type is read back from the RemoteServiceController singleton. Each action overwrites that shared
 * value, so the check has to follow each call at once.
 */
package com.torvatec.remote.remotecontrol.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.main.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.bmw.remote.R;

/**
 * A long press on each remote button, as RemoteButtonController tags it, starts that button's own
 * service.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteButtonTagTest {

    @Test
    public void eachButtonStartsTheServiceOnItsLabel() throws Exception {
        Context context = Session.loggedIn("WBY1Z21000V000001");
        VehicleList.Vehicle vehicle = VehicleServiceProxy.getInstance().getSelectedVehicle();

        // The button table holds at most four buttons, so climate and the four remote services
        // come from two controllers, as the remote panel builds them.
        List<RemoteButtonItem> buttons = new ArrayList<>();
        // The climate-only controller comes first, then the remote-only one, matching the
        // (climate, remote) flag pairs.
        buttons.addAll(buildButtons(context, vehicle, true, false));
        buttons.addAll(buildButtons(context, vehicle, false, true));

        // The map is keyed by the label text as the button shows it, so a label not in the map
        // yields null and fails the comparison below.
        Map<String, ServiceType> expected = new HashMap<>();
        expected.put(context.getString(R.string.SID_CE_BCD_TIMER_REMOTE_CLIMATIZE), ServiceType.CLIMATE_NOW);
        expected.put(context.getString(R.string.SID_CE_BCD_STATUS_REMOTE_UNLOCK), ServiceType.DOOR_UNLOCK);
        expected.put(context.getString(R.string.SID_CE_BCD_STATUS_REMOTE_LOCK), ServiceType.DOOR_LOCK);
        expected.put(context.getString(R.string.SID_CE_BCD_STATUS_REMOTE_HORN), ServiceType.HORN_BLOW);
        expected.put(context.getString(R.string.SID_CE_BCD_STATUS_REMOTE_LIGHT), ServiceType.LIGHT_FLASH);

        // Five buttons: one climate plus the four remote services (unlock, lock, horn, light). A
        // missing or extra button fails here before any label is checked.
        assertEquals(5, buttons.size());
        for (RemoteButtonItem button : buttons) {
            String label = ((TextView) button.findViewById(R.id.remoteBtnName)).getText().toString();
            RemoteButtonTouchListener listener = (RemoteButtonTouchListener) shadowOf(button).getOnTouchListener();
            // executeRemoteAction is called without any touch events or long-press timing, so only
            // the tag-to-service mapping is tested.
            listener.executeRemoteAction(button);
            // The label is the assertion message, so a failure names the button that started the
            // wrong service.
            assertEquals(label, expected.get(label), RemoteServiceController.getInstance().getServiceType());
        }
    }

    private static List<RemoteButtonItem> buildButtons(Context context, VehicleList.Vehicle vehicle, boolean climate,
            boolean remote) {
        // The controller is handed only root; the table is placed under it with the id
        // R.id.remoteBtnLayout so it is part of root's view tree.
        FrameLayout root = new FrameLayout(context);
        RemoteButtonTableLayout table = new RemoteButtonTableLayout(context);
        table.setId(R.id.remoteBtnLayout);
        root.addView(table);
        new RemoteButtonController(context, root, climate, remote, null).updateButtons(vehicle);
        List<RemoteButtonItem> buttons = new ArrayList<>();
        collect(table, buttons);
        return buttons;
    }

    /**
     * Depth-first and in child order. It does not descend into a RemoteButtonItem, so views nested
     * inside a button are never collected as extra buttons.
     */
    private static void collect(View view, List<RemoteButtonItem> out) {
        if (view instanceof RemoteButtonItem) {
            out.add((RemoteButtonItem) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
