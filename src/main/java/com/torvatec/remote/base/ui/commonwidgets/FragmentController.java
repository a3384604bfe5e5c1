package com.torvatec.remote.base.ui.commonwidgets;

/**
 * Controller a page of the hub may be driven by; the pages in the app drive their own views.
 */
public class FragmentController {
}
