package com.torvatec.remote.base.ui.commonwidgets;

/**
 * Event of a common widget that the page showing it is told about.
 */
public class CommonWidgetEvent {
}
