package com.torvatec.remote.base.ui.actionbar;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import us.bmw.remote.R;

/**
 * {@link ToolbarHelper} sets up the Toolbar (Menu on top of the App / Actionbar). It will set the toolbar title.
 */
public class ToolbarHelper {

    private Toolbar toolbar;
    private final int titleResId;
    private final AppCompatActivity activity;

    /**
     * Sets up the toolbar of the given activity
     *
     * @param activity activity whose layout includes the toolbar
     * @param titleResId string resource of the toolbar title
     */
    public ToolbarHelper(AppCompatActivity activity, int titleResId) {
        this.activity = activity;
        this.titleResId = titleResId;
        setupToolbar();
    }

    /**
     * Sets up Toolbar via passed Title ID
     */
    private void setupToolbar() {
        // The activity's layout must include main_toolbar before this helper is built; otherwise
        // construction fails here.
        toolbar = (Toolbar) activity.findViewById(R.id.mainToolbar);
        if (toolbar == null) {
            throw new NullPointerException("Toolbar not included to your layout. Please include main_toolbar layout");
        }

        toolbar.setTitle(titleResId);
        toolbar.setVisibility(View.VISIBLE);
        // The title and visibility are set before the toolbar is installed as the support action
        // bar.
        activity.setSupportActionBar(toolbar);

        // Called on the action bar right after installation, so setSupportActionBar must come
        // first.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
