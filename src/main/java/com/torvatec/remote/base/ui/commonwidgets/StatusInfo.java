package com.torvatec.remote.base.ui.commonwidgets;

/**
 * Information a status page shows when there is no vehicle status.
 */
public class StatusInfo {
}
