package com.velmeto.api;

import java.lang.reflect.Method;

/**
 * Base of the wrappers that hand calls on to the class of the same name in the map SDK the
 * manager selected; mClass is that SDK class and mInstance the SDK object wrapped.
 */
public abstract class AbstractMapAPIReflect
{
	/**
	 * Null when the current SDK has no class of that name; every reflective call then returns
	 * null.
	 */
	protected Class<?> mClass;
	protected Object mInstance;

	/**
	 * For wrappers whose SDK object is set later through setInstance.
	 */
	protected AbstractMapAPIReflect()
	{
	}

	/**
	 * Wraps an object of the SDK class named className.
	 */
	protected AbstractMapAPIReflect(String className, Object instance)
	{
		mClass = classByName(className);
		mInstance = instance;
	}

	/**
	 * Looks up the SDK class named className; unless classOnly, a new SDK object is made with its
	 * no-argument constructor.
	 */
	protected AbstractMapAPIReflect(String className, boolean classOnly)
	{
		mClass = classByName(className);
		// With classOnly, mInstance stays null until setInstance.
		if (!classOnly && mClass != null)
		{
			try
			{
				// Needs a public no-argument constructor; otherwise mInstance stays null and the
				// error is only printed.
				mInstance = mClass.getConstructor().newInstance();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * The SDK class for the manager's current API, or null if it has none.
	 */
	protected static Class<?> classByName(String className)
	{
		// Uses the API type at the moment of the call, so wrappers made before
		// initVelmeToAPIManager get type 0.
		String fullName = VelmeToAPIManager.INSTANCE.getFullNameByClassName(className);
		try
		{
			return fullName == null ? null : Class.forName(fullName);
		} catch (ClassNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public Object getInstance()
	{
		return mInstance;
	}

	/**
	 * Wraps an object the SDK returned; its own class serves the reflective calls.
	 */
	public void setInstance(Object instance)
	{
		mInstance = instance;
		// The object's runtime class replaces the looked-up one; getMethod still finds public
		// inherited methods.
		mClass = instance == null ? null : instance.getClass();
	}

	/**
	 * Calls the SDK method without arguments; returns its result, or null if the call failed.
	 */
	protected Object invokeMethodByName(String methodName)
	{
		try
		{
			// Any failure, a null mClass or an exception thrown by the method, gives null; a
			// method returning null looks the same.
			return mClass.getMethod(methodName).invoke(mInstance);
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Calls the SDK method taking one parameter of parameterType; returns its result, or null if
	 * the call failed.
	 */
	protected Object invokeMethodByName(String methodName, Class<?> parameterType, Object parameter)
	{
		try
		{
			// parameterType must equal the declared type exactly; getMethod accepts no subclass,
			// and primitives need e.g. float.class.
			Method method = mClass.getMethod(methodName, parameterType);
			return method.invoke(mInstance, parameter);
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
