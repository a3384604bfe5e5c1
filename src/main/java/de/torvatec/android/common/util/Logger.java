package de.torvatec.android.common.util;

/**
 * Logging under the older name; every call is passed on to {@link L}
 */
public class Logger
{
	public static void log( String msg )
	{
		// Same level and tag as L.log: DEBUG under L's logPackage.
		L.log( msg );
	}

	public static void debug( Throwable t )
	{
		L.debug( t );
	}

	public static void debug( String tag, String msg, Object... args )
	{
		// args is passed on as the varargs array itself, not wrapped again.
		L.debug( tag, msg, args );
	}

	public static void info( String tag, String msg, Object... args )
	{
		L.info( tag, msg, args );
	}

	public static void error( String tag, String msg, Object... args )
	{
		L.error( tag, msg, args );
	}

	public static void logException( Throwable t )
	{
		L.logException( t );
	}
}
