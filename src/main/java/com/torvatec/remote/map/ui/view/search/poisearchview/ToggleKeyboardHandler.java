/*
 * Handler the search view uses to toggle the soft keyboard after a delay; messages whose what is
 * not 1 are ignored.
 */
package com.torvatec.remote.map.ui.view.search.poisearchview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class ToggleKeyboardHandler extends Handler
{
    final BasePoiSearchView searchView;

    ToggleKeyboardHandler(BasePoiSearchView view)
    {
        super();

        searchView = view;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 1)
        {
            InputMethodManager imm = (InputMethodManager)searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggling hides a keyboard that is already showing and shows one that is not.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
