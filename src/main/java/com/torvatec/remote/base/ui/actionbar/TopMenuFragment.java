/*
 * Fragment for the top tabbar and toolbar that reports tab taps to its hosting activity and swaps
 * the toolbar menu to match the selected tab. newInstance stores the layout id and default tab in
 * the arguments, onCreate reads the layout, and onCreateView picks the visible tab ids from that
 * layout and the vehicle type, selects the default tab and wires the clicks. Between onStart and
 * onStop a StateHandler receives remote-service states and calls updateTabIcon, which changes the
 * timer tab icon. The host activity must implement TopMenuInterface, which onAttach checks.
 */
package com.torvatec.remote.base.ui.actionbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.efficiency.ui.PhevEfficiencyOverallActivity;
import com.torvatec.remote.login.logic.LogoutManager;
import com.torvatec.remote.map.ui.ChargingStationFilterActivity;
import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;
import com.torvatec.remote.remotehistory.ui.RemoteHistoryActivity;
import com.torvatec.remote.settings.ui.AboutActivity;
import com.torvatec.remote.settings.ui.SettingsActivity;
import com.torvatec.remote.tutorial.ui.TutorialOverviewActivity;

import de.torvatec.android.common.util.L;

import us.bmw.remote.R;

/**
 * Top Menu Fragment shows the Tabbar on top
 */
public class TopMenuFragment extends Fragment implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    private int menuLayoutId;
    private TopMenuInterface topMenuListener;
    /**
     * View ids of the visible tabs, in the same order as the page lists of the pager adapters, so
     * a page position indexes straight into it.
     */
    private int[] tabIds;
    private View rootView;
    private Toolbar toolbar;
    private HeroTabbarItem timerTab;
    /**
     * Starts true so the first state update after creation, or after a reset, leaves the timer
     * icon unchanged.
     */
    private boolean skipIconUpdate = true;
    private static boolean sInitialized = false;
    /**
     * Created with the fragment, so the same handler instance is added in onStart and removed in
     * onStop.
     */
    private final StateHandler stateHandler = new StateHandler(this);

    /**
     * This method is used to create Topmenu Fragment instance
     *
     * @param menuLayoutId i.e layout id to be set for the menu.
     */
    public static TopMenuFragment newInstance(int menuLayoutId, int defaultPage) {
        TopMenuFragment fragment = new TopMenuFragment();
        Bundle args = new Bundle();
        args.putInt("menu_layout_id", menuLayoutId);
        // default_page is later passed to showPage, which compares it against tab view ids, so it
        // must be a tab id rather than a position.
        args.putInt("default_page", defaultPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            menuLayoutId = getArguments().getInt("menu_layout_id");
        }
        // Options-menu callbacks are forwarded by onOptionsItemSelected to the same switch that
        // handles toolbar clicks.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        rootView = inflater.inflate(menuLayoutId, container, false);

        boolean isPhevVehicle = false;

        // Only a PhevHeroActivity host can mark the vehicle as a PHEV; any other host gets all
        // tabs of the layout.
        if (rootView.getContext() instanceof PhevHeroActivity) {

            isPhevVehicle = ((PhevHeroActivity) rootView.getContext()).isPhevVehicle();
        }

        // Example: the combustion layout for a PHEV gives {status, map}, so selectPage(1) picks
        // the map tab; for other vehicles it gives {status, timer, map} and position 1 is the
        // timer.
        if (menuLayoutId == R.layout.top_menu_combustion) {
            if (isPhevVehicle) {
                tabIds = new int[]{R.id.tabStatus, R.id.tabMap};
            } else {
                tabIds = new int[]{R.id.tabStatus, R.id.tabTimer, R.id.tabMap};
            }

        } else if (menuLayoutId == R.layout.top_menu_phev) {
            if (isPhevVehicle) {
                tabIds = new int[]{R.id.tabStatus, R.id.tabMap, R.id.tabEfficiency};
            } else {
                tabIds = new int[]{R.id.tabStatus, R.id.tabTimer, R.id.tabMap, R.id.tabEfficiency};
            }

        } else if (menuLayoutId == R.layout.top_menu_empty) {
            tabIds = new int[]{R.id.tabStatus};
        } else {
            // Any other layout id fails here, before the toolbar or the tabs are touched.
            throw new IllegalArgumentException("Unsupported Layout!");
        }

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(this);

        timerTab = (HeroTabbarItem) rootView.findViewById(R.id.tabTimer);

        // For a PHEV the timer tab is hidden as well as left out of tabIds, so it is neither shown
        // nor given a click listener.
        if (isPhevVehicle) {
            timerTab.setVisibility(View.GONE);
        }

        // Selection runs before the listeners are attached, so the default tab is highlighted and
        // its menu inflated without reporting a click to the host.
        showPage(getArguments().getInt("default_page"));

        setTabClickListeners();

        return rootView;
    }

    private void setTabClickListeners() {
        // Tabs missing from the inflated layout are skipped rather than failing.
        for (int tab : tabIds) {
            HeroTabbarItem tabbar = (HeroTabbarItem) rootView.findViewById(tab);
            if (tabbar != null) {
                tabbar.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart so state messages reach the icon only while the fragment is started.
        RemoteServiceController.getInstance().removeHandlers(stateHandler);
    }

    @Override
    public void onStart() {
        super.onStart();
        RemoteServiceController.getInstance().addHandlers(stateHandler);
    }


    @Override
    public void onAttach(final Activity activity) {

        super.onAttach(activity);
        try {
            // A host that doesn't implement TopMenuInterface fails at attach time with a message
            // naming that host.
            topMenuListener = (TopMenuInterface) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString() + " must implement TopMenuInterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        topMenuListener = null;
    }

    @Override
    public void onClick(View v) {
        // Each tab item carries its own view id, so a click is routed by that id.
        onTabIdClicked(v.getId());
    }


    public void onTabIdClicked(int tabId) {
        // Ids other than the four tab ids are ignored.
        switch (tabId) {
            case R.id.tabStatus:
                topMenuListener.onStatusSelected();
                break;
            case R.id.tabTimer:
                topMenuListener.onTimerSelected();
                break;
            case R.id.tabMap:
                topMenuListener.onMapSelected();
                break;
            case R.id.tabEfficiency:
                topMenuListener.onEfficiencySelected();
                break;
            default:
                break;
        }
    }

    /**
     * Selects one of the pages(fragments) and shows corresponding menu
     * 
     * @param position index into the visible tabs
     */
    public void selectPage(int position) {
        // position indexes tabIds, which holds one to four entries depending on layout and
        // vehicle; an index past the end throws.
        showPage(tabIds[position]);
    }

    /**
     * Shows the tabbar for the fragment
     * 
     * @param tabId view id of the tab to select
     */
    private void showPage(int tabId) {
            // Every visible tab is updated, so at most one ends up selected, and none is selected
            // when tabId isn't among them.
            for (int id : tabIds) {
                if (tabId == id) {
                    setTabSelected(id, true);
                } else {
                    setTabSelected(id, false);
                }
            }

            // inflateMenu adds items to the current menu, so it is cleared first; otherwise the
            // items of earlier tabs would pile up.
            clearMenu();

            // A tab id without a case here leaves the toolbar menu empty.
            switch (tabId) {
                case R.id.tabStatus:
                    toolbar.inflateMenu(R.menu.menu_settings_status);
                    break;
                case R.id.tabTimer:
                    toolbar.inflateMenu(R.menu.menu_settings_timer);
                    break;
                case R.id.tabMap:
                    toolbar.inflateMenu(R.menu.menu_settings_map);
                    break;
                case R.id.tabEfficiency:
                    toolbar.inflateMenu(R.menu.menu_settings_efficiency);
                    break;
            }

    }

    /**
     * Clears the menu.
     */
    private void clearMenu() {
        if (toolbar.getMenu() != null) {
            toolbar.getMenu().clear();
        }
    }

    /**
     * Marks the particular tab as selected or not
     * 
     * @param id view id of the tab
     * @param b selected or not
     */
    private void setTabSelected(final int id, boolean b) {
        HeroTabbarItem tabbar = (HeroTabbarItem) rootView.findViewById(id);
        if (tabbar != null) {
            tabbar.setTabbarSelected(b);
            // The pressed state follows the selection so that the view's pressed drawable state
            // matches it.
            tabbar.setPressed(b);
        }
    }

    /**
     * Handles the menu item id to perform action.
     *
     * @param item
     * @return true if item is handled, otherwise pass to super.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Handled items return true; unknown ids fall back to the Fragment default below.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menuOverallStatistics:
                startActivity(new Intent(getActivity(), PhevEfficiencyOverallActivity.class));
                break;
            case R.id.menuEfficiencyTutorial:
                startActivity(new Intent(getActivity(), TutorialOverviewActivity.class));
                break;
            case R.id.menuChildSetting:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.menuLegalInfo:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.menuLogout:
                L.log("debug", "onLogout");
                new LogoutManager(getActivity()).confirmLogout();
                break;
            case R.id.menuHistory:
                startActivity(new Intent(getActivity(), RemoteHistoryActivity.class));
                break;
            case R.id.menuChargingStationFilter:
                startActivity(new Intent(getActivity(), ChargingStationFilterActivity.class));
                break;

            default:
                // Fragment's default onOptionsItemSelected returns false, so unknown items stay
                // unhandled.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Options-menu selections go through the same switch as toolbar menu clicks.
        return onMenuItemClick(item);
    }


    public void resetSkipIconUpdate() {
        // Re-arms the skip so the next state update is ignored, as it is right after creation.
        skipIconUpdate = true;
    }

    final void updateTabIcon(int resid) {
        // Without a timer tab, state updates are dropped and the skip flag stays as it is.
        if (timerTab != null) {
            // Example: after a reset, an ACTIVE_SERVER update only clears the flag, and a
            // following DONE update then sets the success icon.
            if (!skipIconUpdate) {
                timerTab.setIcon(resid);
            } else {
                skipIconUpdate = false;
            }
        }
    }

}
