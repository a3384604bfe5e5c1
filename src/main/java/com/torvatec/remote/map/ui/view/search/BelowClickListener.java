/*
 * Handles taps on the area below the search panel by closing the search fragment through its
 * back-stack pop.
 */
package com.torvatec.remote.map.ui.view.search;

import android.view.View;

class BelowClickListener implements View.OnClickListener
{
    final SearchFragment fragment;

    BelowClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.popFromBackStack();
    }
}
