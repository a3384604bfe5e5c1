package de.torvatec.android.communicate.rest;

import android.net.Uri;

import com.robotoworks.mechanoid.net.ServiceRequest;

/**
 * The token call (POST gcdm/oauth/token, form body): a password grant with username, password and
 * scope, or a refresh grant with the refresh token; the authorization param goes out as the
 * Authorization header.
 */
public class LoginRequest extends ServiceRequest {
	/**
	 * Form fields collect in call order. Calling a setter twice adds the key twice.
	 */
	private final Uri.Builder form = new Uri.Builder();

	public void setGrantTypeParam(String value) {
		form.appendQueryParameter("grant_type", value);
	}

	public void setUsernameParam(String value) {
		form.appendQueryParameter("username", value);
	}

	public void setPasswordParam(String value) {
		form.appendQueryParameter("password", value);
	}

	public void setScopeParam(String value) {
		form.appendQueryParameter("scope", value);
	}

	public void setRefreshTokenParam(String value) {
		form.appendQueryParameter("refresh_token", value);
	}

	public void setAuthorizationParam(String value) {
		// Goes into the request headers and never into the form body.
		setHeader("Authorization", value);
	}

	@Override
	public String createUrl(String baseUrl) {
		return baseUrl + "gcdm/oauth/token";
	}

	/** The form body, URL-encoded. */
	String createBody() {
		// getEncodedQuery is null when no field was set, so an empty body is sent. Otherwise the
		// body looks like grant_type=password&username=a.
		String query = form.build().getEncodedQuery();
		return query == null ? "" : query;
	}
}
