package com.velmeto.api.maps.model;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Builder wrapper holding the SDK builder in mInstance; each setter replaces mInstance with the
 * value the SDK call returns.
 */
public final class CameraPosition$Builder extends AbstractMapAPIReflect
{

	public CameraPosition$Builder()
	{
		super("CameraPosition_Builder", true);
		try
		{
			// Takes the first public constructor, which assumes it needs no arguments.
			mInstance = mClass.getConstructors()[0].newInstance();
		} catch (Exception e1)
		{
			e1.printStackTrace();
		} 
	}
	/**
	 * The given position is not used; this starts from the same empty builder as the no-argument
	 * form.
	 */
	public CameraPosition$Builder(CameraPosition cameraPosition)
	{
		super("CameraPosition_Builder", true);
		try
		{
			mInstance = mClass.getConstructors()[0].newInstance();
		} catch (Exception e1)
		{
			e1.printStackTrace();
		} 
	}
	
	
	/** 设置中心点 */
    public CameraPosition$Builder target(LatLng latlng)
    {
        try
		{
			mInstance = mClass.getMethod("target",latlng.getLatLngClass()).invoke(mInstance, latlng.getLatLngInstance());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
        return this;
    }

    /** 设置缩放级别 */
    public CameraPosition$Builder zoom(float zoom)
    {
    	try
		{
			mInstance = mClass.getMethod("zoom",float.class).invoke(mInstance, zoom);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
        return this;
    }

    /** 设置地图倾角 */
    public CameraPosition$Builder tilt(float tilt)
    {
    	try
		{
			mInstance = mClass.getMethod("tilt",float.class).invoke(mInstance, tilt);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
        return this;
    }

    /** 设置地图方向角 */
    public CameraPosition$Builder bearing(float bearing)
    {
    	try
		{
			mInstance = mClass.getMethod("bearing",float.class).invoke(mInstance, bearing);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
        return this;
    }

    /**
     * Returns null if the SDK build call fails; the result goes through the reflective
     * constructor, so its zoom is normalized.
     */
    public CameraPosition build()
    {
    	CameraPosition p = null;
    	try
		{
			Object o = mClass.getMethod("build").invoke(mInstance);
			p = new CameraPosition(o);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return p;
        
    }

}
