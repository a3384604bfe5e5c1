package com.torvatec.remote.map.ui.view.poidetail.details;

import android.content.Context;

/**
 * Detail list whose rows a subclass adds in addDetails, with the POI's address rows on request.
 */
public abstract class PoiDetailsBase extends PoiDetailFragment {

    /**
     * The context the rows take their icons from; the fragment's context when the rows are built.
     */
    protected Context activity;

    protected abstract void addDetails();

    @Override
    protected void fillDetails() {
        // The context already set is kept. Otherwise the hosting activity is used, which is null
        // while detached.
        activity = context != null ? context : getActivity();
        addDetails();
    }

    protected void addAddressDetails() {
        updateAddress();
    }

    protected boolean hasText(String text) {
        return hasValue(text);
    }

    protected String normalizeUrl(String url) {
        return withHttpPrefix(url);
    }
}
