/*
 * Passes addresses received through onAddressEncoded to its PoiOverlays owner via
 * updateDroppedPoi. It ignores forward geocode results and failures.
 */
package com.torvatec.remote.map.manager;

import android.location.Address;

import com.velmeto.api.services.OnGeoCoderListener;

class GeocodeListenerAdapter implements OnGeoCoderListener
{
	final PoiOverlays owner;

	GeocodeListenerAdapter(PoiOverlays owner)
	{
		this.owner = owner;
	}

	@Override
	public void onGeocodeSearched(Address address)
	{

	}

	@Override
	public void onAddressEncoded(Address address)
	{
		// getMaxAddressLineIndex returns -1 when the Address has no lines, so only addresses with
		// at least one line are forwarded.
		if (address != null && address.getMaxAddressLineIndex() >= 0)
		{
			owner.updateDroppedPoi(null, address);
		}
	}

	@Override
	public void onFailure(Exception message)
	{

	}
}
