/*
 * Base for the tab pager adapters that adds to FragmentPagerAdapter a way to reach the map page;
 * each subclass decides which fragment, if any, that is.
 */
package com.torvatec.remote.base.ui.actionbar;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torvatec.remote.map.ui.MapTopLevelFragment;

public abstract class BaseTabPagerAdapter extends FragmentPagerAdapter {
    public BaseTabPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    public abstract MapTopLevelFragment getMapFragment();

}
