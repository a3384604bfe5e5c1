/*
 * Wraps a map SDK's camera position class, found at run time by name through VelmeToAPIManager,
 * and keeps its target, zoom, tilt and bearing in public fields. An SDK object is read into these
 * fields through reflective field access. The fields are written back out through the SDK's
 * four-argument constructor, so plain fields are the only state shared between the two directions.
 * Builder drives the SDK's own builder by reflection and turns its result back into this wrapper.
 * Each reflective failure is printed and swallowed, and the result becomes defaults, null or the
 * current object.
 */
package com.velmeto.api.maps.model;

import android.content.Context;
import android.util.AttributeSet;

import com.velmeto.api.VelmeToAPIManager;
import com.velmeto.api.maps.util.VelmeToAPIUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import com.velmeto.api.AbstractMapAPIReflect;

public class CameraPosition
{
	public float bearing;
	public float tilt;
	public float zoom;
	public LatLng target;
	
	public CameraPosition(Object cameraPosition)
	{
		// Each field is read by name from the SDK object. A failure part-way keeps the fields
		// already read and leaves the rest at 0 or null.
		try
		{
			Class<?> CPClass = getCameraPositionClass();
			
			Field bearingField = CPClass.getDeclaredField("bearing");
			bearing = bearingField.getFloat(cameraPosition);
			
			Field tiltField = CPClass.getDeclaredField("tilt");
			tilt = tiltField.getFloat(cameraPosition);
			
			Field zoomField = CPClass.getDeclaredField("zoom");
			// Zoom is normalized here just as in the value constructor, so both ways of building
			// hold zoom in the same form.
			zoom = VelmeToAPIUtil.getNormalizedZoom(zoomField.getFloat(cameraPosition));
			
			Field targetField = CPClass.getDeclaredField("target");
			target = new LatLng(targetField.get(cameraPosition));
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public CameraPosition(LatLng target, float zoom, float tilt, float bearing)
	{
		this.target = target;
		this.zoom = VelmeToAPIUtil.getNormalizedZoom(zoom);
		this.tilt = tilt;
		this.bearing = bearing;
	}
	
	/**
	 * Returns null when the name cannot be resolved, and callers then fail inside their own try
	 * blocks.
	 */
	public Class<?> getCameraPositionClass()
	{
		Class<?> CPClass = null;
		try
		{
			CPClass = Class.forName(VelmeToAPIManager.INSTANCE.getFullNameByClassName("CameraPosition"));
		} catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		return CPClass;
	}
	
	/**
	 * Returns null on any failure, including a null target, because every step sits inside the try
	 * block.
	 */
	public Object getCameraPositionInstance()
	{
		
		Class<?> CPClass = getCameraPositionClass();
		Object cp = null;
		
		try
		{
			// CameraPosition方法 LatLng 参数
			@SuppressWarnings("rawtypes")
			Class[] latLngParams = new Class[] { target.getLatLngClass(), float.class, float.class, float.class };
			// The order zoom, tilt, bearing must match the parameter order of the SDK constructor.
			// The zoom passed is the stored value, which is already normalized.
			Object[] latLngArguments = new Object[] { target.getLatLngInstance(), zoom, tilt, bearing };
			
			Constructor<?> instance = CPClass.getConstructor(latLngParams);
			cp = instance.newInstance(latLngArguments);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return cp;
	}

	/** 
     * 返回一个构建CameraPosition的Builder，用于设置目标点、缩放级别、地图倾角和方向角 
     *  
     * @return 一个CameraPosition的Builder对象 
     */ 
	public CameraPosition.Builder builder()
	{
		CameraPosition.Builder builder = null;
		
		try
		{
			// The SDK builder is held inside this wrapper's builder type.
			builder = new CameraPosition.Builder();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return builder;
	} 

	/** 
     * 根据CameraPosition对象，返回一个构建CameraPosition的Builder 
     *  
     * @param prev 已有的CameraPosition对象 
     * @return 一个CameraPosition的Builder对象 
     */ 
	public CameraPosition.Builder builder(CameraPosition prev)
	{
		CameraPosition.Builder builder = null;
		
		try
		{
			builder = new CameraPosition.Builder(prev);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return builder;
	}
	
	/** 
     * 从属性集中获取一个CameraPosition的值 
     *  
     * @param context 上下文参数 
     * @param attrs 属性集对象 
     * @return CameraPosition对象 
     */ 
	public CameraPosition createFromAttributes(Context context, AttributeSet attrs)
	{
		CameraPosition cp = null;
		
		try
		{
			Class<?> cameraPositionClass = getCameraPositionClass();
			Method createMethod = cameraPositionClass.getMethod("createFromAttributes",Context.class,AttributeSet.class);
			// The receiver is an SDK object built from this wrapper's current fields. A null SDK
			// result makes this method return null.
			Object o = createMethod.invoke(getCameraPositionInstance(), context, attrs);
			if (o != null) cp = new CameraPosition(o);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return cp;
	}
	
	public CameraPosition fromLatLngZoom(LatLng latLng, float zoom)
	{
		// Starting from this means a failed lookup or call returns the current object unchanged
		// rather than null.
		CameraPosition cp = this;
		
		try
		{
			Class<?> cameraPositionClass = getCameraPositionClass();
			Method createMethod = cameraPositionClass.getMethod("fromLatLngZoom", latLng.getLatLngClass(), float.class);
			cp = new CameraPosition(createMethod.invoke(getCameraPositionInstance(), latLng.getLatLngInstance(), zoom));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return cp;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("bearing: ").append(Float.toString(bearing));
		// Fields are appended with no separator between them, and target must be non-null here.
		builder.append("target: ").append(Double.toString(target.latitude)).append(", ").append(Double.toString(target.longitude));
		builder.append("tilt: ").append(Float.toString(tilt));
		builder.append("zoom: ").append(Float.toString(zoom));
		return builder.toString();
	}
	

/**
 * Holds an SDK camera position builder in mInstance, using the class the superclass sets up for
 * the name CameraPosition_Builder.
 */
public static final class Builder extends AbstractMapAPIReflect
{

	public Builder()
	{
		super("CameraPosition_Builder", true);
		try
		{
			// Calls the first public constructor with no arguments, so it relies on that
			// constructor taking none.
			mInstance = mClass.getConstructors()[0].newInstance();
		} catch (Exception e1)
		{
			e1.printStackTrace();
		} 
	}
	/**
	 * Starts from the same empty builder as the no-argument form, then copies the given
	 * position's target, zoom, tilt and bearing.
	 */
	public Builder(CameraPosition cameraPosition)
	{
		super("CameraPosition_Builder", true);
		try
		{
			mInstance = mClass.getConstructors()[0].newInstance();
			target(cameraPosition.target).zoom(cameraPosition.zoom).tilt(cameraPosition.tilt).bearing(cameraPosition.bearing);
		} catch (Exception e1)
		{
			e1.printStackTrace();
		} 
	}
	
	
	/** 设置中心点 */
    public CameraPosition.Builder target(LatLng latlng)
    {
        try
		{
			// mInstance is replaced by whatever the SDK method returns, so chaining works whether
			// the SDK returns the same builder or a new one. On failure the previous builder is
			// kept and this is still returned.
			mInstance = mClass.getMethod("target",latlng.getLatLngClass()).invoke(mInstance, latlng.getLatLngInstance());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
        return this;
    }

    /** 设置缩放级别 */
    public CameraPosition.Builder zoom(float zoom)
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
    public CameraPosition.Builder tilt(float tilt)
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
    public CameraPosition.Builder bearing(float bearing)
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

    public CameraPosition build()
    {
    	CameraPosition p = null;
    	try
		{
			// Returns null if the SDK build fails. Otherwise the result is read back through the
			// reflective constructor, which normalizes zoom again.
			Object o = mClass.getMethod("build").invoke(mInstance);
			p = new CameraPosition(o);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return p;
        
    }

}
}
