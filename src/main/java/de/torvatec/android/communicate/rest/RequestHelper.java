/*
 * Configures a service request before it is sent. It reads the first stored login record, sets the
 * read and connect timeouts to 60000 each, and puts the token that DatabaseHelper builds from that
 * login into the Authorization header. Nothing is caught, so any exception thrown along the way
 * reaches the caller.
 */
package de.torvatec.android.communicate.rest;

import android.content.Context;

import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.net.ServiceRequest;

import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.communicate.sqlite.LoginRecord;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.UnknownHostException;

public class RequestHelper
{

	public static void prepareRequest(Context context, ServiceRequest request) throws UnsupportedEncodingException, MalformedURLException, ProtocolException, UnknownHostException, IllegalArgumentException, IOException
	{
		// Only the first row of the login table is used to build the token.
		LoginRecord login = (LoginRecord) SQuery.newQuery().selectFirst(CDCommContract.Login.CONTENT_URI);
		request.setReadTimeout(60000);
		request.setConnectTimeout(60000);
		request.setHeader("Authorization", DatabaseHelper.getToken(context.getApplicationContext(), login));
	}
}
