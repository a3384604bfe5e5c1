package com.torvatec.remote.base.ui.commonwidgets;

/**
 * Event a status page is told about.
 */
public class StatusEvent {
}
