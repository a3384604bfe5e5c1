/*
 * Signs in to the REST service and records the outcome in the Login table. The stored user hash is
 * reset to 0 first. If a previous login row with code 200 exists, its token is refreshed;
 * otherwise a password-grant login is sent with the payload credentials. When requestAllVehicles
 * is set and the code is 200, a vehicle-list operation is started. Failures are saved with code 0,
 * as "timeout" for a ServiceException and "technical error" for any other exception.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.net.ServiceException;
import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.prefs.CDCommPreferences;
import de.torvatec.android.communicate.rest.CDComm;
import de.torvatec.android.communicate.rest.LoginRequest;
import de.torvatec.android.communicate.rest.LoginResult;
import de.torvatec.android.communicate.sqlite.CDCommContract.Login;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.communicate.sqlite.LoginRecord;

public class LoginOperation extends AbstractLoginOperation {

  private static final String TAG = "LoginOperation";

  /**
   * Two space-separated scopes, sent only with the password login.
   */
  private static final String SCOPE = "remote_services vehicle_data";

  private static final String GRANT_TYPE_LOGIN = "password";

  @Override
  protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext c, LoginCredentials payload) {

    Bundle result = new Bundle();
    // The hash is cleared before any network call, so it stays 0 even when the login fails.
    CDCommPreferences.getInstance().edit().putUserHash(0).commit();
    LoginRecord oldLogin = com.robotoworks.mechanoid.db.SQuery.newQuery().selectFirst(Login.CONTENT_URI);
    int returnCode = 0;
    try {
      CDComm dd = BuildEnvironmentUtils.getBuildEnvironment(c.getApplicationContext()).getRestClient();

      LoginRequest request = new LoginRequest();

      // is refresh possible
      if (oldLogin != null && oldLogin.getCode() == 200) {
        // The refresh path ignores the payload credentials and puts no return_code into the result
        // bundle.
        returnCode = RefreshTokenOperation.refreshToken(c.getApplicationContext(), oldLogin);
      } else {
        // do simple login
        request.setGrantTypeParam(GRANT_TYPE_LOGIN);
        request.setUsernameParam(payload.username);
        request.setPasswordParam(payload.password);
        request.setScopeParam(SCOPE);
        // Both timeouts are 60000 ms and apply only to the password login request.
        request.setReadTimeout(60000);
        request.setConnectTimeout(60000);
        com.robotoworks.mechanoid.net.Response<LoginResult> login = dd.login(request);
        // The body is parsed before the code is stored, so a parse exception lands in the catch
        // and saves code 0 instead of the HTTP code.
        LoginResult ulogin = login.parse();
        DatabaseHelper.saveLoginData(oldLogin, login.getResponseCode(), ulogin);
        returnCode = login.getResponseCode();

        result.putInt("return_code", returnCode); // response code (200 == OK)
      }

      // Vehicles are requested only when requestAllVehicles is set and the login or refresh returned 200.
      if (payload.requestAllVehicles && returnCode == 200) {
        com.robotoworks.mechanoid.ops.Ops.execute(RequestAllVehiclesOperation.newIntent());
      }
    } catch (ServiceException ex) {
      L.e(TAG, ex.getMessage());
      DatabaseHelper.saveLoginData(oldLogin, 0, "timeout", ex.getMessage());
      return OperationResult.error(ex);
    } catch (Exception e) {
      L.e(TAG, e.getMessage());
      // insert error to db
      DatabaseHelper.saveLoginData(oldLogin, 0, "technical error", e.getMessage());

      return OperationResult.error(e);
    }

    return OperationResult.ok(result);
  }
}
