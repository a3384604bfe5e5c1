package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps a ground overlay the SDK put on the map (see setInstance).
 */
public class GroundOverlay extends AbstractMapAPIReflect
{
}
