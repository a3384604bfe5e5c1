/*
 * Screen that shows the totals over all trips and lets the user reset those statistics. The reset
 * listener and the broadcast receiver are created once in onCreate. The receiver is registered in
 * onStart and unregistered in onStop, and it passes results to showAllTrips and onStatisticsReset.
 * So the views only get updates while the screen is started, and each start asks for fresh
 * all-trips data.
 */
package com.torvatec.remote.efficiency.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.remote.model.dto.AllTripsContainer;

import us.bmw.remote.R;

/**
 * Totals of all trips since the last reset, and the reset of these statistics.
 */
public class PhevEfficiencyOverallActivity extends BaseActivity {

    private TextView distanceText;
    private TextView electricDistanceText;
    private TextView consumptionText;
    private TextView savedCO2Text;
    private TextView resetDateText;
    private View offlineHint;

    /**
     * Created in onCreate and registered only between onStart and onStop.
     */
    private BroadcastReceiver statisticsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subhero_efficiency_overall);

        distanceText = (TextView) findViewById(R.id.overallDistance);
        electricDistanceText = (TextView) findViewById(R.id.overallElectricDistance);
        consumptionText = (TextView) findViewById(R.id.overallElectricConsumption);
        savedCO2Text = (TextView) findViewById(R.id.overallSavedCO2);
        resetDateText = (TextView) findViewById(R.id.overallResetDate);
        offlineHint = findViewById(R.id.overallOfflineHint);
        findViewById(R.id.resetStatisticsButton).setOnClickListener(new ResetStatisticsClickListener(this));
        statisticsReceiver = new OverallEfficiencyReceiver(this);

        setScreenTitle(R.string.efficiency_overall_title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // OverallEfficiencyReceiver treats every action but StatisticsReset as all-trips data.
        IntentFilter filter = new IntentFilter("com.torvatec.remote.AllTrips");
        filter.addAction("com.torvatec.remote.StatisticsReset");
        RemoteBroadcaster.registerReceiver(this, statisticsReceiver, filter);
        // Requested after registering, so the answering broadcast cannot arrive before the
        // receiver listens.
        VehicleServiceProxy.getInstance().requestAllTripsData();
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, mirroring the registration after super.onStart.
        RemoteBroadcaster.unregisterReceiver(this, statisticsReceiver);
        super.onStop();
    }

    void showAllTrips(AllTripsContainer.StatisticsDataAllTrips data, boolean offline) {
        // Set before the null check, so the offline hint is shown even when no data came with it.
        offlineHint.setVisibility(offline ? View.VISIBLE : View.GONE);
        // With no data, all five fields show the no-value string, so none of them keeps an older
        // total.
        if (data == null) {
            distanceText.setText(R.string.efficiency_no_value);
            electricDistanceText.setText(R.string.efficiency_no_value);
            consumptionText.setText(R.string.efficiency_no_value);
            savedCO2Text.setText(R.string.efficiency_no_value);
            resetDateText.setText(R.string.efficiency_no_value);
            return;
        }
        String unit = data.getRangeUnit();
        distanceText.setText(getString(R.string.efficiency_distance, data.getTotalDistance(), unit));
        // A missing electric-distance object is shown as 0, not as the no-value string; the
        // consumption below works the same way.
        double electric = data.getTotalElectricalDistance() != null ? data.getTotalElectricalDistance().getUserTotal() : 0;
        electricDistanceText.setText(getString(R.string.efficiency_distance, electric, unit));
        double consumption = data.getAvgElectricConsumption() != null ? data.getAvgElectricConsumption().getUserAverage() : 0;
        consumptionText.setText(getString(R.string.efficiency_consumption, consumption));
        savedCO2Text.setText(getString(R.string.efficiency_saved_co2, data.getSavedCO2()));
        // The reset date is shown as it comes, without any formatting.
        resetDateText.setText(data.getResetDate());
    }

    /**
     * After a successful reset the emptied totals are fetched from the server.
     */
    void onStatisticsReset(boolean success) {
        if (success) {
            // Unlike the plain request in onStart, this one passes true.
            VehicleServiceProxy.getInstance().requestAllTripsData(true);
        } else {
            // A failed reset leaves the shown totals as they are and only shows a long toast.
            Toast.makeText(this, R.string.efficiency_reset_failed, Toast.LENGTH_LONG).show();
        }
    }
}
