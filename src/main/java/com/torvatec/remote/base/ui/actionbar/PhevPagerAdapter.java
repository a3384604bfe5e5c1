/*
 * Builds the page list for the PHEV tabbar: status, then the timer unless the vehicle is a PHEV,
 * then map and efficiency, in the order the phev top menu uses for its tab ids. The constructor
 * creates a new instance of each page type, adds them to the list, and only then scans the
 * FragmentManager; fragments found there replace the fields but not the list entries already
 * added. getItem and getCount work only on the list, while getMapFragment returns the field.
 */
package com.torvatec.remote.base.ui.actionbar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.efficiency.ui.HeroEfficiencyFragment;
import com.torvatec.remote.map.ui.MapTopLevelFragment;
import com.torvatec.remote.remotecontrol.ui.PhevTimerFragment;
import com.torvatec.remote.vehiclestatus.ui.PhevStatusFragment;

import java.util.ArrayList;

public class PhevPagerAdapter extends BaseTabPagerAdapter {


    private PhevStatusFragment statusFragment;

    private MapTopLevelFragment mapFragment;

    private PhevTimerFragment remoteFragment;

    private HeroEfficiencyFragment efficiencyFragment;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();


    public PhevPagerAdapter(FragmentManager fm, Context activityContext) {

        super(fm);

        // Stays false for a context that isn't a PhevHeroActivity, which gives all four pages.
        boolean isPhevVehicle = false;
        if (activityContext instanceof PhevHeroActivity) {
            PhevHeroActivity activity = (PhevHeroActivity) activityContext;
            isPhevVehicle = activity.isPhevVehicle();
        }

        statusFragment = new PhevStatusFragment();
        remoteFragment = new PhevTimerFragment();
        mapFragment = new MapTopLevelFragment();
        efficiencyFragment = new HeroEfficiencyFragment();

        fragments.add(statusFragment);
        // A PHEV vehicle gets no timer page, leaving three pages, so map moves from position 2 to
        // 1 and efficiency from 3 to 2.
        if (!isPhevVehicle) {
            fragments.add(remoteFragment);
        }
        fragments.add(mapFragment);
        fragments.add(efficiencyFragment);
        collectFragments(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    private void collectFragments(final FragmentManager fm) {
        // Both the manager and its list are null-checked; a scan that finds nothing leaves the
        // instances created above in the fields.
        if (fm != null && fm.getFragments() != null) {
            for (final Fragment fragment : fm.getFragments()) {
                // When several fragments of one type are present, the last match in the manager's
                // list is kept.
                if (fragment instanceof PhevTimerFragment) {
                    remoteFragment = (PhevTimerFragment) fragment;
                } else if (fragment instanceof PhevStatusFragment) {
                    statusFragment = (PhevStatusFragment) fragment;
                } else if (fragment instanceof MapTopLevelFragment) {
                    mapFragment = (MapTopLevelFragment) fragment;
                } else if (fragment instanceof HeroEfficiencyFragment) {
                    efficiencyFragment = (HeroEfficiencyFragment) fragment;
                }
            }
        }
    }

    @Override
    public MapTopLevelFragment getMapFragment() {
        return mapFragment;
    }

}
