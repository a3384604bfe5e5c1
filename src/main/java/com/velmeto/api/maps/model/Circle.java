package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps a circle the SDK put on the map (see setInstance).
 */
public class Circle extends AbstractMapAPIReflect
{
}
