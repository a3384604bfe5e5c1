package com.torvatec.remote.login.logic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.torvatec.remote.base.ui.actionbar.TopMenuFragment;
import com.torvatec.remote.base.ui.actionbar.TopMenuInterface;

import us.bmw.remote.R;

/**
 * Test host of the hub's top menu alone (the hub's pages belong to other jobs): the top menu of a
 * hub without vehicle pages, as PhevHeroActivity adds it.
 */
public class TopMenuHost extends AppCompatActivity implements TopMenuInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout holder = new FrameLayout(this);
        // replace() needs a view with this id in the content.
        holder.setId(R.id.heroTopMenu);
        setContentView(holder);
        // The empty top-menu layout with the status tab, as a hub without vehicle pages gets it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.heroTopMenu, TopMenuFragment.newInstance(R.layout.top_menu_empty, R.id.tabStatus)).commit();
    }

    /**
     * Tab callbacks have nothing to switch to here, so they are left empty.
     */
    @Override
    public void onStatusSelected() {
    }

    @Override
    public void onTimerSelected() {
    }

    @Override
    public void onMapSelected() {
    }

    @Override
    public void onEfficiencySelected() {
    }
}
