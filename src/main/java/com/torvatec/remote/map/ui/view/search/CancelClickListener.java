/*
 * Handles the cancel button by closing the search fragment, popping its back-stack entry the same
 * way the below-area tap does.
 */
package com.torvatec.remote.map.ui.view.search;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final SearchFragment fragment;

    CancelClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.popFromBackStack();
    }
}
