package com.torvatec.remote.map.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.torvatec.remote.base.ui.actionbar.BaseTabPagerAdapter;
import com.torvatec.remote.base.ui.commonwidgets.LoggedIn;
import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.start.JobSteps;

import de.torvatec.android.communicate.prefs.CSFilterPreferences;
import de.torvatec.remote.logic.main.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.bmw.remote.R;

/**
 * Job: the charging-station filter, opened from the map tab's top menu after the map loaded the
 * stations around the car: free charging, open 24 h and a plug type each narrow the count it
 * shows, and back on the map the station list and the markers hold only the stations let through.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingStationFilterJobTest {

    @Test
    public void filterNarrowsTheStations() throws Exception {
        ChargingOps.freshProcess();
        LoggedIn.bindServices(Session.loggedIn("WBY1Z21000V000001"));
        PhevHeroActivity hub = Robolectric.buildActivity(PhevHeroActivity.class).setup().get();
        hub.findViewById(R.id.tabMap).performClick();
        MapScreen screen = new MapScreen(hub, ((BaseTabPagerAdapter) ((ViewPager) hub.findViewById(R.id.viewpager)).getAdapter()).getMapFragment());
        Session.waitFor(() -> screen.map() != null && screen.map().getView() != null);
        ChargingOps host = new ChargingOps(hub.getApplication());
        Session.waitFor(() -> PoiSearchJobTest.cameraLat(screen) != 0);
        host.rest();

        // the map tab's top menu: "Filter"
        Menu menu = ((Toolbar) hub.findViewById(R.id.heroTopMenu).findViewById(R.id.toolbar)).getMenu();
        assertEquals("Filter", menu.findItem(R.id.menuChargingStationFilter).getTitle().toString());
        menu.performIdentifierAction(R.id.menuChargingStationFilter, 0);
        ChargingStationFilterActivity filter = JobSteps.<ChargingStationFilterActivity>open(shadowOf(hub).getNextStartedActivity()).get();
        // the number of stations the filter lets through, "(n)" (shown beside the number of those
        // with live data when the two differ)
        TextView count = (TextView) filter.findViewById(R.id.cs_filter_include_unrequested);
        Session.waitFor(() -> "(2)".equals(count.getText().toString()));

        filter.findViewById(R.id.cs_filter_switch_freecharging).performClick();
        Session.waitFor(() -> "(1)".equals(count.getText().toString()));
        filter.findViewById(R.id.cs_filter_switch_freecharging).performClick();
        Session.waitFor(() -> "(2)".equals(count.getText().toString()));

        filter.findViewById(R.id.cs_filter_switch24).performClick();
        Session.waitFor(() -> "(1)".equals(count.getText().toString()));
        filter.findViewById(R.id.cs_filter_switch24).performClick();
        Session.waitFor(() -> "(2)".equals(count.getText().toString()));

        // the service "Self service": both stations around offer it
        Spinner service = (Spinner) filter.findViewById(R.id.cs_filter_spinnerService);
        service.setSelection(1);
        Session.waitFor(() -> "SELF_SERVICE".equals(CSFilterPreferences.getInstance().getFilterService()));
        Session.waitFor(() -> "(2)".equals(count.getText().toString()));
        service.setSelection(0);
        Session.waitFor(() -> "".equals(CSFilterPreferences.getInstance().getFilterService()));

        // the plug types of the stations around: pick CCS
        TextView plugs = (TextView) filter.findViewById(R.id.cs_filter_text_connector);
        assertEquals(View.VISIBLE, plugs.getVisibility());
        plugs.performClick();
        Session.waitFor(() -> dialog(filter) != null && list(filter) != null && list(filter).getChildCount() > 0);
        ListView list = list(filter);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.filter_Name)).getText().toString());
        }
        assertEquals(Arrays.asList("CCS", "Type 2"), labels);
        int ccs = labels.indexOf("CCS");
        ((CheckBox) list.getChildAt(ccs).findViewById(R.id.filter_CheckBox)).performClick();
        dialog(filter).getDialog().findViewById(R.id.applyFilters).performClick();
        Session.waitFor(() -> "(1)".equals(count.getText().toString()));
        assertEquals("CCS", plugs.getText().toString());

        // back on the map: the station list and the markers hold only the station with CCS
        filter.finish();
        screen.find(R.id.mapOptionBarChargingStationList).performClick();
        Session.waitFor(() -> true);
        assertEquals("|Charging stations|Parkhaus Spitalerstrasse (0.6 km)|", ChargingStationJobTest.texts(screen.find(R.id.sliding_panel)));
        // the map applies the filter with its next load: the camera pans a little
        screen.googleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(53.5475, 9.990), 15f));
        host.rest();
        assertEquals(Arrays.asList("Parkhaus Spitalerstrasse"), ChargingStationJobTest.stationTitles(screen));
    }

    private static DialogFragment dialog(ChargingStationFilterActivity filter) {
        return (DialogFragment) filter.getSupportFragmentManager().findFragmentByTag("CONNECTOR");
    }

    private static ListView list(ChargingStationFilterActivity filter) {
        DialogFragment dialog = dialog(filter);
        return dialog.getView() == null ? null : (ListView) dialog.getView().findViewById(R.id.filter_list_view);
    }
}
