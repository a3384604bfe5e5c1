package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps an image the SDK made for a marker (see BitmapDescriptorFactory).
 */
public class BitmapDescriptor extends AbstractMapAPIReflect
{
	/**
	 * Package-private, so only classes of this package, such as BitmapDescriptorFactory, can wrap
	 * an SDK descriptor.
	 */
	BitmapDescriptor(Object descriptor)
	{
		setInstance(descriptor);
	}
}
