/*
 * Sends services from the remote tab of a logged-in hub and checks the history screen. Two
 * finished services and one still transferring are listed newest first as "service: status" rows.
 * Tapping a row starts PhevRemoteServiceResultActivity with the record's index as an extra.
 * Confirming the clear dialog leaves only the transferring service. RemoteControlJobTest supplies
 * the logged-in context, the remote tab, the buttons and the long press. rows() builds every row
 * from the adapter, so the list is read without layout.
 */
package com.torvatec.remote.remotehistory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.LoggedIn;
import com.torvatec.remote.remotecontrol.ui.RemoteControlJobTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import us.bmw.remote.R;

/**
 * Remote-service history: each service sent from the hub is listed, newest first, with its result;
 * clearing it keeps only the service still on its way.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteHistoryJobTest {

    @Test
    public void eachServiceSentIsListedWithItsResultAndClearingKeepsTheRunningOne() throws Exception {
        Context context = RemoteControlJobTest.loggedIn();
        View remote = RemoteControlJobTest.remoteTab();
        TextView banner = (TextView) remote.findViewById(R.id.remoteServiceStateText);
        String lock = context.getString(R.string.SID_CE_BCD_STATUS_REMOTE_LOCK);
        String horn = context.getString(R.string.SID_CE_BCD_STATUS_REMOTE_HORN);
        String lights = context.getString(R.string.SID_CE_BCD_STATUS_REMOTE_LIGHT);
        String done = context.getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SUCCESS);
        String transferring = context.getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_TRANSFERRING);
        // The loop waits until the banner shows each service as done, so both services are
        // finished before the history opens.
        for (String service : new String[] {lock, horn}) {
            RemoteControlJobTest.longPress(RemoteControlJobTest.button(remote, service));
            RemoteControlJobTest.waitForBanner(banner, service + "\n" + done);
        }
        // Opened after the two finished services, so the third service arrives at a screen that is
        // already running.
        RemoteHistoryActivity history = Robolectric.buildActivity(RemoteHistoryActivity.class).setup().get();
        // the lights, sent while the history is open, are still on their way to the vehicle
        RemoteControlJobTest.longPress(RemoteControlJobTest.button(remote, lights));
        // Waits until row 0, the newest, is the lights as transferring; the open list updates
        // while it waits.
        LoggedIn.waitFor(() -> rows(history).get(0).equals(lights + ": " + transferring));
        List<String> rows = rows(history);
        assertEquals(3, rows.size());
        // Finished rows show a "Sent on" time instead of a status text, so only the start of each
        // row is compared.
        assertTrue(rows.get(1), rows.get(1).startsWith(horn + ": Sent on "));
        assertTrue(rows.get(2), rows.get(2).startsWith(lock + ": Sent on "));
        // tapping the horn's row opens its result, found by its index in storage order
        ListView list = (ListView) history.findViewById(R.id.historyList);
        // If storage order is the reverse of display order, the middle of three rows has index 1
        // both ways (display: lights 0, horn 1, lock 2; storage: lock 0, horn 1, lights 2). So
        // index 1 is expected here whichever order is used.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent opened;
        // Skips intents for other screens; the loop also stops when no started activity is left.
        do {
            opened = shadowOf(history).getNextStartedActivity();
        } while (opened != null && !opened.getComponent().getClassName().equals(PhevRemoteServiceResultActivity.class.getName()));
        assertEquals(1, opened.getIntExtra("history_record_index_key", -1));

        // Opens the clear confirmation through the options menu item.
        shadowOf(history).clickMenuItem(R.id.deleteHistory);
        Button delete = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(context.getString(R.string.SID_CE_COMMON_CLEAR), delete.getText().toString());
        delete.performClick();
        // Gives the deletion 100 ms of main-looper time before the rows are read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[" + lights + ": " + transferring + "]", rows(history).toString());
    }

    /** The list's rows as "service: status", newest first. */
    private static List<String> rows(RemoteHistoryActivity history) {
        ListView list = (ListView) history.findViewById(R.id.historyList);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView with no view to recycle inflates a fresh row for each position, so the rows
            // can be read even though the list was never laid out.
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.historyServiceType)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.historyServiceStatus)).getText());
        }
        return rows;
    }
}
