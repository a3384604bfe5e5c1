/*
 * Builds the page list for the status, remote control and map tabs, in that order, reusing
 * fragments the FragmentManager already holds so restored instances are used instead of new
 * copies. The constructor first fills the three fields through collectFragments, then asks the
 * activity whether the vehicle is a PHEV and leaves the remote control page out in that case.
 * getItem and getCount read only the resulting list, and getMapFragment returns the same map
 * instance the list holds.
 */
package com.torvatec.remote.base.ui.actionbar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.map.ui.MapTopLevelFragment;
import com.torvatec.remote.remotecontrol.ui.RemoteControlFragment;
import com.torvatec.remote.vehiclestatus.ui.StatusFragment;

import java.util.ArrayList;

public class HeroPagerAdapter extends BaseTabPagerAdapter {

    private StatusFragment statusFragment;
    
    private MapTopLevelFragment mapFragment;
    
    private RemoteControlFragment remoteFragment;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();



    public HeroPagerAdapter(FragmentManager fm, Context activityContext) {
        super(fm);
        collectFragments(fm);
        boolean isPhevVehicle = false;
        // Only a PhevHeroActivity can report the vehicle type; any other context keeps the flag
        // false and gives all three pages.
        if (activityContext instanceof PhevHeroActivity) {
            PhevHeroActivity activity = (PhevHeroActivity) activityContext;
            isPhevVehicle = activity.isPhevVehicle();
        }


        fragments.add(statusFragment);

        if (!isPhevVehicle) {
            fragments.add(remoteFragment);
        }
        fragments.add(mapFragment);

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
        // The null check covers a manager with no fragment list, in which case every field falls
        // through to a new instance below.
        if (fm.getFragments() != null) {
            for (final Fragment fragment : fm.getFragments()) {
                // When several fragments of one type are present, the last one in the manager's
                // list is kept.
                if (fragment instanceof StatusFragment) {
                    statusFragment = (StatusFragment) fragment;
                } else if (fragment instanceof RemoteControlFragment) {
                    remoteFragment = (RemoteControlFragment) fragment;
                } else if (fragment instanceof MapTopLevelFragment) {
                    mapFragment = (MapTopLevelFragment) fragment;
                }
            }
        }
        // Each type that wasn't found gets a new instance, so all three fields are non-null after
        // this method.
        if (statusFragment == null) {
            statusFragment = new StatusFragment();
        }
        if (mapFragment == null) {
            mapFragment = new MapTopLevelFragment();
        }
        if (remoteFragment == null) {
            remoteFragment = new RemoteControlFragment();
        }
    }

    @Override
    public MapTopLevelFragment getMapFragment() {
        return mapFragment;
    }
}
