/*
 * Shows the last trip's efficiency ratings as a list of star rows. onCreate builds the list, its
 * adapter and click listener, the offline hint and the broadcast receiver. onStart registers that
 * receiver for the "com.torvatec.remote.LastTrip" action and asks the vehicle service for the last
 * trip, and onStop unregisters it. showLastTrip sets the offline hint and rebuilds the adapter's
 * items from one trip's statistics: six rows, each with its tutorial chapter and page.
 */
package com.torvatec.remote.efficiency.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.remote.model.dto.LastTripContainer;

import java.util.ArrayList;
import java.util.List;

import us.bmw.remote.R;

/**
 * Lists the rated aspects of the last trip; a title row opens the tutorial page that explains it.
 */
public class PhevEfficiencyRatingDetailsActivity extends BaseActivity {

    /**
     * Starts with no items; showLastTrip replaces the whole item list on each call.
     */
    RatingDetailsAdapter adapter;

    private View offlineHint;

    private BroadcastReceiver lastTripReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subhero_efficiency_rating_details);

        ListView list = (ListView) findViewById(R.id.ratingDetailsList);
        adapter = new RatingDetailsAdapter(this, null);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new RatingDetailsItemClickListener(this));
        offlineHint = findViewById(R.id.ratingDetailsOfflineHint);
        // Made once here, so onStart and onStop register and unregister the same instance.
        lastTripReceiver = new RatingDetailsReceiver(this);

        setScreenTitle(R.string.efficiency_rating_details_title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering before the request means an answer broadcast that comes at once is not
        // missed.
        RemoteBroadcaster.registerReceiver(this, lastTripReceiver, new IntentFilter("com.torvatec.remote.LastTrip"));
        VehicleServiceProxy.getInstance().requestLastTripData();
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, in the reverse order of onStart.
        RemoteBroadcaster.unregisterReceiver(this, lastTripReceiver);
        super.onStop();
    }

    /**
     * The rated values of a trip run from 0 to 1 and are shown as 0 to 5 stars; without data the
     * list is empty.
     */
    void showLastTrip(LastTripContainer.StatisticsDataLastTrip data, boolean offline) {
        // Set before the null check, so the hint follows the offline flag even when there is no
        // data.
        offlineHint.setVisibility(offline ? View.VISIBLE : View.GONE);
        if (data == null) {
            adapter.setItems(null);
            return;
        }
        // Each row pairs a value with a chapter and page, e.g. acceleration goes to chapter 1,
        // page 11; the charging rows share chapter 3.
        List<RatingDetailItem> items = new ArrayList<RatingDetailItem>();
        items.add(createItem(R.string.efficiency_rating_acceleration, R.string.efficiency_rating_acceleration_text,
                data.getAccelerationValue(), 1, 11));
        items.add(createItem(R.string.efficiency_rating_anticipation, R.string.efficiency_rating_anticipation_text,
                data.getAnticipationValue(), 1, 12));
        items.add(createItem(R.string.efficiency_rating_driving_mode, R.string.efficiency_rating_driving_mode_text,
                data.getDrivingModeValue(), 1, 13));
        items.add(createItem(R.string.efficiency_rating_auxiliary, R.string.efficiency_rating_auxiliary_text,
                data.getAuxiliaryConsumptionValue(), 2, 21));
        items.add(createItem(R.string.efficiency_rating_charging, R.string.efficiency_rating_charging_text,
                data.getChargingBehaviorValue(), 3, 31));
        items.add(createItem(R.string.efficiency_rating_electric_share, R.string.efficiency_rating_electric_share_text,
                data.getElectricDistanceShareValue(), 3, 32));
        adapter.setItems(items);
    }

    private RatingDetailItem createItem(int titleId, int descriptionId, double value, int chapterId, int pageId) {
        // Stars scale the value linearly: 0.73 gives 3.65 and rounds to 4, and 0.5 gives 2.5,
        // which Math.round takes up to 3.
        return new RatingDetailItem(getString(titleId), getString(descriptionId), (int) Math.round(value * 5),
                chapterId, pageId);
    }
}
