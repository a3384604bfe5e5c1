/*
 * Shows the last-trip efficiency page of the hero pager. onCreateView inflates the panels and
 * background, wires the button that opens rating details, and registers a LastTripReceiver for the
 * statistics-reset and last-trip broadcasts; onDestroyView unregisters it. onStart asks
 * VehicleServiceProxy for last-trip data, and the reply comes back through the receiver into
 * showLastTrip, which fills both panels and the animator. The animator runs only while this
 * fragment is the selected hero page, tracked by the selected flag that onFragmentSelected sets
 * and showLastTrip reads.
 */
package com.torvatec.remote.efficiency.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvatec.remote.base.ui.commonwidgets.HeroFragment;
import com.torvatec.remote.base.ui.commonwidgets.HeroFragmentContent;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.remote.model.dto.LastTripContainer;

import us.bmw.remote.R;

public class HeroEfficiencyFragment extends HeroFragment {

    /**
     * Created anew in each onCreateView and registered there; onDestroyView unregisters whichever
     * instance is current at that time.
     */
    private BroadcastReceiver statisticsReceiver;

    /**
     * Holds the two broadcast actions the receiver listens for; the actions are added to it in
     * onCreateView.
     */
    private final IntentFilter intentFilter = new IntentFilter();

    private LastTripInfoPanel lastTripPanel;
    private EfficiencyInfoPanelItem efficiencyInfoPanel;

    private PhevEfficiencyBackgroundRenderer efficiencyBackground;
    private ImageView efficiencyButton;

    private EfficiencyAnimator efficiencyAnimator;

    /**
     * True while this fragment is the selected hero page, so data arriving after selection can
     * still start the animation in showLastTrip.
     */
    private boolean selected;


    @Override
    public void onCreate(Bundle inInstanceState) {
        super.onCreate(inInstanceState);
        // Required for onCreateOptionsMenu to be called, which adds the efficiency settings menu.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here ties the receiver to the view's lifetime, so showLastTrip is not
        // called for panels of a destroyed view.
        RemoteBroadcaster.unregisterReceiver(getActivity(), statisticsReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootContainer, Bundle inInstanceState) {
        View view = inflater.inflate(R.layout.hero_efficiency_fragment, rootContainer, false);

        efficiencyInfoPanel = (EfficiencyInfoPanelItem) view.findViewById(R.id.efficiencyInfoPanel);
        efficiencyBackground = (PhevEfficiencyBackgroundRenderer) view.findViewById(R.id.efficiencyBg);
        // An animator left over from an earlier view still draws into the old background renderer,
        // so it is stopped and replaced by one bound to the newly inflated background; on the
        // first view it is null and is built in onStart instead.
        if (efficiencyAnimator != null) {
            efficiencyAnimator.stop();
            efficiencyAnimator = new EfficiencyAnimator(getActivity(), efficiencyBackground);
        }
        lastTripPanel = (LastTripInfoPanel) view.findViewById(R.id.lastTripInfoPanel);

        efficiencyButton = (ImageView) view.findViewById(R.id.efficiencyBtn);
        efficiencyButton.setOnClickListener(new OpenRatingDetailsListener(this));

        intentFilter.addAction("com.torvatec.remote.StatisticsReset");
        intentFilter.addAction("com.torvatec.remote.LastTrip");

        createStatisticsReceiver();
        RemoteBroadcaster.registerReceiver(getActivity(), statisticsReceiver, intentFilter);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_settings_efficiency, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Asks for last-trip data on every start; the answer arrives as a LastTrip broadcast that
        // LastTripReceiver hands to showLastTrip.
        VehicleServiceProxy.getInstance().requestLastTripData();

        // Created on the first start and again for each new view in onCreateView;
        // onFragmentSelected and showLastTrip use it, so they assume onStart has already run.
        if (efficiencyAnimator == null) {
            efficiencyAnimator = new EfficiencyAnimator(getActivity(), efficiencyBackground);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Called by LastTripReceiver with the deserialized last-trip extra; pushes the same data to
     * both panels and the animator, then starts animating only if this page is currently selected.
     */
    void showLastTrip(LastTripContainer.StatisticsDataLastTrip data) {

        lastTripPanel.setLastTrip(data);
        efficiencyInfoPanel.setLastTrip(data);
        efficiencyAnimator.setLastTrip(data);

        if (selected) {
            efficiencyAnimator.start();
        }
    }

    @Override
    protected HeroFragmentContent getContent() {
        // Supplies no hero content, matching hasContent returning false.
        return null;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void onFragmentSelected(HeroFragment selectedFragment) {
        // Selecting any other page stops the animation, so at most this fragment's animation runs
        // while it is the visible page.
        if (this.equals(selectedFragment)) {
            efficiencyAnimator.start();
            selected = true;
        } else {
            efficiencyAnimator.stop();
            selected = false;
        }
    }

    private void createStatisticsReceiver() {
        statisticsReceiver = new LastTripReceiver(this);
    }
}
