/*
 * Runnable that the fragment's text handler posts with a delay; when it runs it starts a remote
 * local search centred on the map camera target, using the query captured when it was posted.
 */
package com.torvatec.remote.map.ui.view.search;

import com.torvatec.remote.map.manager.MapManager;
import com.torvatec.remote.util.MapUtils;
import com.velmeto.api.maps.model.LatLng;

class DelayedSearchTask implements Runnable
{
    final SearchFragment fragment;
    final String query;

    DelayedSearchTask(SearchFragment fragment, String query)
    {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void run()
    {
        // The task may fire after the fragment has been detached, when getActivity would be null,
        // so nothing is searched then.
        if (fragment.isAdded())
        {
            LatLng coordinate = MapManager.getMap().getCameraPosition().target;
            // The search radius is four times the radius currently visible on the map.
            float visibleRadius = 4 * MapUtils.getVisibleRadius(fragment.getActivity(), MapManager.getMap());

            fragment.communicationService.startSearch(coordinate.latitude, coordinate.longitude, visibleRadius, query, 20);
        }
    }
}
