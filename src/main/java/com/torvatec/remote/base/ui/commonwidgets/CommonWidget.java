/*
 * Contract for widgets that switch between plug-in hybrid and other display.
 */
package com.torvatec.remote.base.ui.commonwidgets;

public interface CommonWidget {
    void setIsPHEV(boolean enabled);
}
