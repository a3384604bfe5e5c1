/*
 * Refreshes the stored login's OAuth-style token through the REST login call with the
 * refresh_token grant. onExecute runs it only when a login row exists whose code is 200, and
 * returns the HTTP code under "return_code".
 */
package de.torvatec.android.communicate.ops;

import android.content.Context;
import android.os.Bundle;

import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.prefs.CDCommPreferences;
import de.torvatec.android.communicate.rest.CDComm;
import de.torvatec.android.communicate.rest.LoginRequest;
import de.torvatec.android.communicate.rest.LoginResult;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.communicate.sqlite.LoginRecord;

public class RefreshTokenOperation extends AbstractRefreshTokenOperation {

	private static final String TAG = "RefreshTokenOperation";
	private static final String GRANT_TYPE_REFRESH = "refresh_token";
	
	@Override
	protected OperationResult onExecute(OperationContext c, EmptyOperationParams params) {
		Bundle bundle = new Bundle();
		// Don't call this operation, when not authenticated
		LoginRecord login = (LoginRecord) SQuery.newQuery().selectFirst(CDCommContract.Login.CONTENT_URI);
		if (login != null) {
			try {
				if (login.getCode() == 200) { // Only Login Result with 200
					int code_web = refreshToken(c.getApplicationContext(),login);
					bundle.putInt("return_code", code_web);
				}
			} catch (Exception e) {
				L.error(TAG, e.getMessage());
				return OperationResult.error(e);
			}
		}

		return OperationResult.ok(bundle);
	}

	/**
	 * Returns the HTTP response code, or 400 when any step throws; exceptions are caught here and
	 * never reach the caller.
	 */
	public static int refreshToken(Context c,LoginRecord login_prev) {
		// The user hash is reset to 0 before the call, so it stays 0 even when the refresh fails.
		CDCommPreferences.getInstance().edit().putUserHash(0).commit();
		int code_web = 400;
		try {
			
			
			
			final CDComm restClient = BuildEnvironmentUtils
					.getBuildEnvironment(c.getApplicationContext()).getRestClient();
			LoginRequest loginRequest = new LoginRequest();
			loginRequest.setGrantTypeParam(GRANT_TYPE_REFRESH);
			loginRequest.setRefreshTokenParam(login_prev.getRefreshToken());
			// Builds the header from token type and access token, for example "Bearer abc".
			loginRequest.setAuthorizationParam(login_prev.getTokenType()+" "+login_prev.getAccessToken());

			
			final com.robotoworks.mechanoid.net.Response<LoginResult> loginCall = restClient.login(loginRequest);
			// The response is parsed before anything is saved, so a parse failure leaves the
			// stored login unchanged.
			LoginResult result_list = loginCall.parse();
			DatabaseHelper.saveLoginData(login_prev, loginCall.getResponseCode(), result_list);

			code_web = loginCall.getResponseCode();
		} catch (Exception e) {
			L.error(TAG, e.getMessage());
		}
		return code_web;
	}

}
