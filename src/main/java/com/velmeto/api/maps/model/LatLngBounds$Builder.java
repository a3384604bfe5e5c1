package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Builder wrapper for SDK bounds; each include replaces mInstance with the builder the SDK
 * returns.
 */
public final class LatLngBounds$Builder extends AbstractMapAPIReflect
{

	public LatLngBounds$Builder()
	{
		super("LatLngBounds_Builder", true);
		try
		{
			mInstance = mClass.getConstructors()[0].newInstance();
		} catch (Exception e1)
		{
			e1.printStackTrace();
		} 
	}
	
	public LatLngBounds$Builder include(LatLng latlng)
	{
		try
		{
			mInstance = mClass.getMethod("include", latlng.getLatLngClass()).invoke(mInstance, latlng.getLatLngInstance());
		} catch (Exception e)
		{
			e.printStackTrace();
		} 
        return this;
	}

    /**
     * Returns null if building fails; otherwise the wrapper reads its corners from the SDK result.
     */
    public LatLngBounds build()
    {
    	LatLngBounds bounds = null;
    	try
		{
			Object o = mClass.getMethod("build").invoke(mInstance);
			bounds = new LatLngBounds(o);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return bounds;
        
    }

}
