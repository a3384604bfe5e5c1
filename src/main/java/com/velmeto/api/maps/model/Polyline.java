package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps a polyline the SDK put on the map (see setInstance).
 */
public class Polyline extends AbstractMapAPIReflect
{
}
