package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a polygon the SDK put on the map, with the outlines drawn for its holes where the SDK
 * draws holes as polygons of their own.
 */
public class Polygon extends AbstractMapAPIReflect
{
	private final List<Polygon> mHolePolygons = new ArrayList<Polygon>();

	public void addHolePolygon(Polygon hole)
	{
		// Every hole added is kept, duplicates included; the list only grows.
		mHolePolygons.add(hole);
	}
}
