package com.velmeto.api.maps;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * An SDK's own support fragment, hosted by AbstractSupportFragment, which hands it its lifecycle
 * calls before it is attached as a child.
 */
public interface ISupportFragment {

	/**
	 * The three methods mirror Fragment's onAttach, onCreate and onCreateView, with the same
	 * arguments.
	 */
	public void onAttachBMW(Activity activity);

	public void onCreateBMW(Bundle savedInstanceState);

	public void onCreateViewBMW(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
