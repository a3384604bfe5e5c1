package com.velmeto.api.maps;

/**
 * An SDK's map fragment; its map is there once onAttachBMW ran.
 */
public interface ISupportMapFragment extends ISupportFragment {

	public VelmeTo getVelmeTo();
}
