/*
 * Base for fragments that host a cluster widget. On attach it registers with a PhevHeroActivity
 * host and hands the widget the application context. On start it notifies the shared
 * WidgetStateManager, and on detach it unregisters from the host.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import android.app.Activity;

abstract public class BaseWidgetFragment extends BaseFragment implements FragmentAttachListener {
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Other host activities skip registration, so only a PhevHeroActivity tracks these
        // fragments.
        if ((activity instanceof PhevHeroActivity)) {
            ((PhevHeroActivity)activity).attachWidgetFragment(this);
        }
        if (getWidget() != null) {
            // The application context is passed rather than the activity, so the widget keeps no
            // reference to this host.
            getWidget().setClusterManager(activity.getApplicationContext());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        WidgetStateManager.getInstance().onFragmentStarted();
    }

    @Override
    public void onDetach() {
        // Unregister before super.onDetach(), while getActivity() still returns the host.
        if ((getActivity() instanceof PhevHeroActivity)) {
            ((PhevHeroActivity)getActivity()).detachWidgetFragment(this);
        }
        super.onDetach();
    }

    /**
     * May return null, in which case onAttach skips the context setup.
     */
    abstract protected ClusterWidgetBase getWidget();
    abstract public boolean isWidgetEnabled();
}
