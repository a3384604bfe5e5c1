package com.torvatec.remote.base.ui.commonwidgets;

/**
 * Configuration a page of the hub may give; the pages in the app give none.
 */
public class FragmentConfig {
}
