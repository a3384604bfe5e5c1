package de.torvatec.android.common.util;

import android.os.Bundle;
import android.util.Patterns;

import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.message.BasicNameValuePair;

/**
 * Provides validation helpers and logging of web API requests
 * 
 */
public class WebApiUtils
{
	public static boolean isEmailAddress( String string )
	{
		// A null argument is passed to the matcher, which throws NullPointerException instead of
		// returning false.
		return Patterns.EMAIL_ADDRESS.matcher( string ).matches();
	}
	
	public static boolean isWebUrl( String string )
	{
		return Patterns.WEB_URL.matcher( string ).matches();
	}
	
	public static void logRequestWithBundle( HttpVerb httpType, String baseUri, String apiUrl, Bundle bundle,
			String token, HttpsURLConnection connection, String json ) throws UnsupportedEncodingException, IOException
	{
		try
		{
			// The bundle is turned into a query string only for POST and GET; for any other verb
			// an empty string is logged.
			logRequest(httpType, baseUri, apiUrl, (httpType == HttpVerb.POST || httpType == HttpVerb.GET) ? toQueryString(bundle) : "", token, connection, json);
		} catch (UnsupportedEncodingException e)
		{
			throw e;
		} catch (IOException e)
		{
			throw e;
		}
	}
	
	public static void logRequest( HttpVerb httpType, String baseUri, String apiUrl, String parameters, String token,
			HttpsURLConnection connection, String json ) throws UnsupportedEncodingException, IOException
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			
			sb.append( "\nHTTP type: " ).append( httpType ).append( " \t| " );
			sb.append( "\nURL: " ).append( baseUri ).append( apiUrl );
			
			// For GET the parameters are appended straight after the path, with no "?" between
			// them; for example apiUrl "/v" and parameters "a=1" log as "/va=1".
			if ( httpType == HttpVerb.GET && !( parameters == null || parameters.equals("") ) )
			{
				sb.append(parameters);
			}
			
			// the token itself is never written to the log
			sb.append( "\nHeader: " ).append( "Authorization" ).append( "[" ).append( token == null ? null : "***" )
					.append( "]" );
			
			if ( httpType == HttpVerb.POST )
			{
				sb.append( "\nPOST Parameter: " ).append( parameters );
			}
			
			if ( connection != null )
			{
				// getResponseMessage and getResponseCode may block on, or trigger, the network
				// exchange if the response has not been read yet.
				sb.append( " \t| " ).append( "\nResponseMessage: " ).append( connection.getResponseMessage() )
						.append( " Response Code: " ).append( connection.getResponseCode() );
			}
			
			if ( json != null )
			{
				sb.append( " \t| " ).append( "\nJSON Data: " ).append( json );
			}
			
			L.info( "WebApi_Log", sb.toString() );
		}
		catch ( Exception e )
		{
			// Every exception, including IOException from the connection, is logged and swallowed
			// here, so the throws clause never actually propagates from this method.
			L.error( e );
		}
	}
	
	/**
	 * Convert a {@link Bundle} to a query string. This is not URL-encoded.
	 * 
	 * @param parameters
	 *            the Bundle parameters
	 * @return the query string
	 */
	public static String toQueryString( Bundle parameters ) throws UnsupportedEncodingException
	{
		if ( parameters == null )
		{
			return "";
		}
		else
		{
			final StringBuilder sb = new StringBuilder();
			// Values are joined as they are, without URL encoding, so the result is meant for
			// logging only; for example {a=1, b=x y} gives "a=1&b=x y".
			sb.append( joinParams( toNameValuePairs( parameters ) ) );
			return sb.toString();
		}
	}
	
	/**
	 * Join the provided parameters together with '&' and '=' characters, but don't do the URL-Encoding.
	 * 
	 * @param parameters
	 *            the parameters to join
	 * @return the query string
	 */
	private static String joinParams( final List<BasicNameValuePair> parameters ) throws UnsupportedEncodingException
	{
		final StringBuilder sb = new StringBuilder();
		
		for ( BasicNameValuePair nameValuePair : parameters )
		{
			// An ampersand goes before every pair except the first, so an empty list gives "".
			if ( sb.length() > 0 )
			{
				sb.append( "&" );
			}
			
			sb.append( nameValuePair.getName() ).append( "=" ).append( nameValuePair.getValue() );
		}
		
		return sb.toString();
	}
	
	/**
	 * Convert a Bundle to a list of name-value pairs, skipping null values.
	 * 
	 * @param params
	 *            the Bundle
	 * @return a list of BasicNameValuePairs
	 */
	private static List<BasicNameValuePair> toNameValuePairs( final Bundle params )
	{
		// The list is sized to the whole bundle, but pairs with null values are skipped, so it may
		// end up shorter. Pair order follows the bundle's key set, which is not guaranteed to be
		// stable.
		final List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>( params.size() );
		
		for ( String key : params.keySet() )
		{
			final Object valueObject = params.get( key );
			if ( valueObject == null )
			{
				continue;
			}
			
			nameValuePairs.add( new BasicNameValuePair( key, valueObject.toString() ) );
		}
		
		return nameValuePairs;
	}
	
}
