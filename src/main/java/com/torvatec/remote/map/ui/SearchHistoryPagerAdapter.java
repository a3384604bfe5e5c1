/*
 * Supplies two pager tabs for the history-and-contacts activity: page 0 is a search history
 * fragment and page 1 a contacts fragment. Each tab is titled with a localized string read from
 * the activity.
 */
package com.torvatec.remote.map.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import us.bmw.remote.R;

class SearchHistoryPagerAdapter extends FragmentPagerAdapter {
    final PhevSearchHistoryContactsListActivity activity;

    public SearchHistoryPagerAdapter(PhevSearchHistoryContactsListActivity phevSearchHistoryContactsListActivity, FragmentManager fm) {
        super(fm);
        activity = phevSearchHistoryContactsListActivity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a page not yet held by the manager; positions
        // past 1 give null.
        switch (position) {
            case 0:
                return new SearchHistoryFragment();
            case 1:
                return new ContactsFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 or 1 gets an empty title.
        return position == 0 ? activity.getText(R.string.SID_CE_COMMON_MOBILITY_LOCALSEARCH_LAST_SEARCHED).toString() : position == 1 ? activity.getText(R.string.SID_CE_COMMON_MOBILITY_LOCATIONS_BTN_CONTACTS).toString() : "";
    }
}
