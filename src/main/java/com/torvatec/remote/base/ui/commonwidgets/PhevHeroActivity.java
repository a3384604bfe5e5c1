package com.torvatec.remote.base.ui.commonwidgets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.torvatec.remote.base.logic.CombustionRefreshService;
import com.torvatec.remote.base.logic.PhevRefreshService;
import com.torvatec.remote.base.ui.actionbar.BaseTabPagerAdapter;
import com.torvatec.remote.base.ui.actionbar.EmptyPagerAdapter;
import com.torvatec.remote.base.ui.actionbar.HeroPagerAdapter;
import com.torvatec.remote.base.ui.actionbar.PhevPagerAdapter;
import com.torvatec.remote.base.ui.actionbar.TopMenuFragment;
import com.torvatec.remote.base.ui.actionbar.TopMenuInterface;
import com.torvatec.remote.map.ui.MapTopLevelFragment;
import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.model.dto.VehicleList;

import java.util.ArrayList;
import java.util.List;

import us.bmw.remote.R;

/**
 * The main screen: the tabs of the selected vehicle (conventional, electrified, or none) in a
 * pager under the top menu. It keeps the background refresh of that vehicle running and hands a
 * shared map link on to the map tab.
 */
public class PhevHeroActivity extends BaseActivity implements TopMenuInterface, ViewPager.OnPageChangeListener {

    private ViewPager pager;
    private BaseTabPagerAdapter pagerAdapter;
    private TopMenuFragment topMenu;
    /**
     * Fragments add and remove themselves through attachWidgetFragment and detachWidgetFragment.
     */
    private final List<BaseWidgetFragment> widgetFragments = new ArrayList<BaseWidgetFragment>();
    /**
     * Text of a shared map link still to be searched on the map tab.
     */
    private String sharedAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hero_activity);

        VehicleList.Vehicle vehicle = VehicleServiceProxy.getInstance().getSelectedVehicle();
        int menuLayoutId;
        // A null vehicle and the placeholder vehicle both get the empty pager. startRefreshService
        // uses the same check.
        if (vehicle == null || vehicle == VehicleList.PLACEHOLDER_VEHICLE) {
            pagerAdapter = new EmptyPagerAdapter(getSupportFragmentManager());
            menuLayoutId = R.layout.top_menu_empty;
        } else if (VehicleStatusHelper.isConventionalVehicle(vehicle)) {
            pagerAdapter = new HeroPagerAdapter(getSupportFragmentManager(), this);
            menuLayoutId = R.layout.top_menu_combustion;
        } else {
            pagerAdapter = new PhevPagerAdapter(getSupportFragmentManager(), this);
            menuLayoutId = R.layout.top_menu_phev;
        }

        topMenu = TopMenuFragment.newInstance(menuLayoutId, R.id.tabStatus);
        // Replace rather than add, so a recreated screen does not end up with a second top menu.
        getSupportFragmentManager().beginTransaction().replace(R.id.heroTopMenu, topMenu).commit();

        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);

        // A link from the launching intent waits in sharedAddress until onPostResume opens the
        // map.
        takeSharedAddress(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link arriving while the screen is open replaces any link still pending.
        takeSharedAddress(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start. For a service that is already running, startService only
        // delivers another start command.
        startRefreshService();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        final MapTopLevelFragment mapFragment = pagerAdapter.getMapFragment();
        // This waits until after resume so the pager is restored. Without a map page the link
        // stays pending for a later resume.
        if (sharedAddress != null && mapFragment != null) {
            final String address = sharedAddress;
            // Cleared before the search, so a later resume does not search again.
            sharedAddress = null;
            onMapSelected();
            // the map page is created by the pager's next layout pass
            pager.post(new Runnable() {
                @Override
                public void run() {
                    mapFragment.searchAddress(address);
                }
            });
        }
    }

    private void takeSharedAddress(Intent intent) {
        if (intent.getBooleanExtra(StartupActivity.EXTRA_HAS_ADDRESS, false)) {
            sharedAddress = intent.getStringExtra(Intent.EXTRA_TEXT);
            // Removing the flag keeps a later pass over the same intent from taking the link
            // twice.
            intent.removeExtra(StartupActivity.EXTRA_HAS_ADDRESS);
        }
    }

    /**
     * Refreshes the data of the selected vehicle in the background, by its kind.
     */
    private void startRefreshService() {
        VehicleList.Vehicle vehicle = VehicleServiceProxy.getInstance().getSelectedVehicle();
        if (vehicle == null || vehicle == VehicleList.PLACEHOLDER_VEHICLE) {
            return;
        }
        if (VehicleStatusHelper.isConventionalVehicle(vehicle)) {
            startService(new Intent(getApplicationContext(), CombustionRefreshService.class));
        } else {
            startService(new Intent(getApplicationContext(), PhevRefreshService.class));
        }
    }

    /**
     * A plug-in hybrid (by its drive train) gets neither the remote tab nor the timer tab.
     */
    public boolean isPhevVehicle() {
        VehicleList.Vehicle vehicle = VehicleServiceProxy.getInstance().getSelectedVehicle();
        // Matches on the prefix of the enum name, so every constant whose name starts with PHEV
        // counts.
        return vehicle != null && vehicle.getDriveTrain() != null
                && vehicle.getDriveTrain().name().startsWith("PHEV");
    }

    public void attachWidgetFragment(BaseWidgetFragment fragment) {
        widgetFragments.add(fragment);
    }

    public void detachWidgetFragment(BaseWidgetFragment fragment) {
        widgetFragments.remove(fragment);
    }

    @Override
    public void onStatusSelected() {
        // The status page is always the first page.
        pager.setCurrentItem(0);
    }

    /**
     * Only offered while the pager has the remote or timer page, which is then the second.
     */
    @Override
    public void onTimerSelected() {
        pager.setCurrentItem(1);
    }

    @Override
    public void onMapSelected() {
        // the map is the last page, before the efficiency page of electrified vehicles
        int last = pagerAdapter.getCount() - 1;
        // For example, a PhevPagerAdapter with 5 pages puts the map at 3 and efficiency at 4. Any
        // other adapter puts the map at 4.
        pager.setCurrentItem(pagerAdapter instanceof PhevPagerAdapter ? last - 1 : last);
    }

    @Override
    public void onEfficiencySelected() {
        // Efficiency is the last page. Only the PHEV pager has it.
        pager.setCurrentItem(pagerAdapter.getCount() - 1);
    }

    @Override
    public void onPageSelected(int position) {
        topMenu.selectPage(position);
        Fragment selected = pagerAdapter.getItem(position);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment page = pagerAdapter.getItem(i);
            // getView is null for a page that is not created or is destroyed. Such a page is
            // skipped.
            if (page.getView() == null) {
                // a page the pager has not made yet has nothing to update
                continue;
            }
            // A hero page gets null when the selected page is not a hero page. Other BaseFragments
            // are told only when the selected page is a BaseFragment.
            if (page instanceof HeroFragment) {
                ((HeroFragment) page).onFragmentSelected(selected instanceof HeroFragment ? (HeroFragment) selected : null);
            } else if (page instanceof BaseFragment && selected instanceof BaseFragment) {
                ((BaseFragment) page).onFragmentSelected((BaseFragment) selected);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        Fragment page = pagerAdapter.getItem(pager.getCurrentItem());
        // The current page gets the back key first. The screen handles it only if the page does
        // not consume it.
        if (!(page instanceof BaseFragment) || !((BaseFragment) page).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
