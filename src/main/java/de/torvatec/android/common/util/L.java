/*
 * Static logging front. Each public method picks a priority and a tag, using the package tag when
 * none is given, formats the message and hands it to write. write prints to Android's log and,
 * while a file name is set with setLogFile, appends a timestamped line to that file under the
 * external storage directory. The settings are shared static state, so a change applies to all
 * later calls from any thread.
 */
package de.torvatec.android.common.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logging of the app: every line goes to Android's log and, once a log file has been set, is
 * appended to that file on the external storage
 */
public class L
{
	/**
	 * Tag used by calls that give none; it is "L" until setLogPackage is called.
	 */
	private static String logPackage = "L";
	/**
	 * File name relative to the external storage directory; while it is null, only Android's log
	 * is written.
	 */
	private static String logFile;

	public static void setLogFile( String fileName )
	{
		logFile = fileName;
	}

	public static void setLogPackage( String packageName )
	{
		logPackage = packageName;
	}

	public static boolean isLogEnabled()
	{
		// True only while a log file is set; Android's log is written either way.
		return logFile != null;
	}

	public static void verbose( String msg )
	{
		write( Log.VERBOSE, logPackage, msg );
	}

	public static void verbose( String tag, String msg, Object... args )
	{
		write( Log.VERBOSE, tag, format( msg, args ) );
	}

	public static void trace( String tag, String msg, Object... args )
	{
		write( Log.VERBOSE, tag, format( msg, args ) );
	}

	public static void debug( String msg )
	{
		write( Log.DEBUG, logPackage, msg );
	}

	public static void debug( Throwable t )
	{
		write( Log.DEBUG, logPackage, stackTrace( t ) );
	}

	public static void debug( String tag, String msg, Object... args )
	{
		write( Log.DEBUG, tag, format( msg, args ) );
	}

	public static void log( String msg )
	{
		write( Log.DEBUG, logPackage, msg );
	}

	public static void log( String tag, String msg, Object... args )
	{
		write( Log.DEBUG, tag, format( msg, args ) );
	}

	public static void logMessage( String msg )
	{
		write( Log.DEBUG, logPackage, msg );
	}

	public static void info( String msg )
	{
		write( Log.INFO, logPackage, msg );
	}

	public static void info( String tag, String msg, Object... args )
	{
		write( Log.INFO, tag, format( msg, args ) );
	}

	public static void warn( String msg )
	{
		write( Log.WARN, logPackage, msg );
	}

	public static void warn( Throwable t )
	{
		write( Log.WARN, logPackage, stackTrace( t ) );
	}

	public static void warn( String tag, String msg, Object... args )
	{
		write( Log.WARN, tag, format( msg, args ) );
	}

	public static void error( String msg )
	{
		write( Log.ERROR, logPackage, msg );
	}

	public static void error( Throwable t )
	{
		write( Log.ERROR, logPackage, stackTrace( t ) );
	}

	public static void error( String tag, String msg, Object... args )
	{
		write( Log.ERROR, tag, format( msg, args ) );
	}

	public static void exception( String msg )
	{
		write( Log.ERROR, logPackage, msg );
	}

	public static void logException( Throwable t )
	{
		write( Log.ERROR, logPackage, stackTrace( t ) );
	}

	public static void printStackTrace( Throwable t )
	{
		write( Log.ERROR, logPackage, stackTrace( t ) );
	}

	public static void report( Throwable t )
	{
		write( Log.ASSERT, logPackage, stackTrace( t ) );
	}

	/** short forms: b info, c verbose, d debug, e error, f warn */
	public static void b( String tag, String msg, Object... args )
	{
		write( Log.INFO, tag, format( msg, args ) );
	}

	public static void c( String msg )
	{
		write( Log.VERBOSE, logPackage, msg );
	}

	public static void c( String tag, String msg, Object... args )
	{
		write( Log.VERBOSE, tag, format( msg, args ) );
	}

	public static void d( String msg )
	{
		write( Log.DEBUG, logPackage, msg );
	}

	public static void d( String tag, String msg, Object... args )
	{
		write( Log.DEBUG, tag, format( msg, args ) );
	}

	public static void e( String msg )
	{
		write( Log.ERROR, logPackage, msg );
	}

	public static void e( String tag, String msg, Object... args )
	{
		write( Log.ERROR, tag, format( msg, args ) );
	}

	public static void f( String msg )
	{
		write( Log.WARN, logPackage, msg );
	}

	private static String format( String msg, Object... args )
	{
		// Without arguments the message is used as is, so a lone % in it does not make
		// String.format throw. With arguments, Locale.US keeps a number such as 3.5 from being
		// written as 3,5.
		return ( args == null || args.length == 0 ) ? msg : String.format( Locale.US, msg, args );
	}

	private static String stackTrace( Throwable t )
	{
		StringWriter sw = new StringWriter();
		// The stack trace is printed into a string so that it is logged as one message.
		t.printStackTrace( new PrintWriter( sw ) );
		return sw.toString();
	}

	/**
	 * Synchronized so that lines written from different threads are not interleaved in the file.
	 */
	private static synchronized void write( int priority, String tag, String msg )
	{
		// String.valueOf turns a null message into the text null before it reaches Log.println.
		Log.println( priority, tag, String.valueOf( msg ) );
		if ( logFile == null )
		{
			return;
		}
		String time = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss.SSS", Locale.US ).format( new Date() );
		try
		{
			// The file is opened in append mode and closed after each line, so earlier lines are
			// kept and nothing stays open between calls.
			FileWriter writer = new FileWriter( new File( Environment.getExternalStorageDirectory(), logFile ), true );
			try
			{
				writer.write( time + " " + tag + ": " + msg + "\n" );
			} finally
			{
				writer.close();
			}
		} catch ( IOException e )
		{
			// An IOException is reported to Android's log under the package tag and is not passed
			// to the caller.
			Log.w( logPackage, "Log file " + logFile + " not written: " + e.getMessage() );
		}
	}
}
