/*
 * Process-wide singleton that holds a count of started widget fragments, raised by one on each
 * onFragmentStarted call.
 */
package com.torvatec.remote.base.ui.commonwidgets;

/**
 * Counts the widget fragments that have started.
 */
public class WidgetStateManager {

    /**
     * Created when the class loads, so getInstance returns this one object.
     */
    private static final WidgetStateManager instance = new WidgetStateManager();

    private int startedFragments = 0;

    private WidgetStateManager() {
    }

    public static WidgetStateManager getInstance() {
        return instance;
    }

    public void onFragmentStarted() {
        startedFragments++;
    }
}
