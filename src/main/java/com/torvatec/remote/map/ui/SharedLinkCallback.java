/*
 * Receives the text result of a shared-link lookup and reports it to the map container as
 * unresolved. The original query, captured at creation, goes with it; the container logs both and
 * shows a toast.
 */
package com.torvatec.remote.map.ui;

import com.torvatec.remote.util.TextResultListener;

final class SharedLinkCallback implements TextResultListener {

    private final MapTopLevelFragment owner;
    private final String query;

    private SharedLinkCallback(MapTopLevelFragment aOwner, String aQuery) {
        owner = aOwner;
        query = aQuery;
    }

    public static TextResultListener create(MapTopLevelFragment aOwner, String aQuery) {
        return new SharedLinkCallback(aOwner, aQuery);
    }

    @Override
    public void onTextResolved(String aText) {
        owner.onSharedLinkNotResolved(query, aText);
    }
}
