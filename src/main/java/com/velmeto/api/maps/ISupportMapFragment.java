package com.velmeto.api.maps;

/**
 * An SDK's map fragment; its map is there once the hosting fragment handed on its attach.
 */
public interface ISupportMapFragment extends ISupportFragment {

	/**
	 * Call only after onAttachBMW; before it the map may not exist.
	 */
	public VelmeTo getVelmeTo();
}
