/*
 * Pager adapter with exactly one page, an EmptyStatusFragment created together with the adapter,
 * and no map page.
 */
package com.torvatec.remote.base.ui.actionbar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torvatec.remote.map.ui.MapTopLevelFragment;
import com.torvatec.remote.vehiclestatus.ui.EmptyStatusFragment;

public class EmptyPagerAdapter extends BaseTabPagerAdapter {

    private EmptyStatusFragment emptyFragment = new EmptyStatusFragment();

    public EmptyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public MapTopLevelFragment getMapFragment() {
        // There is no map page here, so callers of getMapFragment must handle null.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 is valid and any other index throws, which matches the count of 1.
        if (position != 0) {
            throw new IndexOutOfBoundsException();
        }
        return emptyFragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
