/*
 * Callback that receives a widget fragment when it is attached.
 */
package com.torvatec.remote.base.ui.commonwidgets;

public interface FragmentAttachListener {
    void onWidgetAttached(BaseWidgetFragment baseWidgetFragment);
}
