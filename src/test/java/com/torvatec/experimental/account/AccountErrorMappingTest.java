/*
 * Runs the login and account services against a server started for the app and checks that each
 * error answer arrives as the expected typed error with its code, reason and HTTP status. Each
 * test calls server() anew and hands the returned string to the service constructors. The error
 * helper blocks until the call's observable ends and takes the throwable from its last
 * notification, so every call checked here has to end in an error.
 */
package com.torvatec.experimental.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Base64;

import com.torvatec.experimental.exceptions.UnauthorizedError;
import com.torvatec.experimental.exceptions.gcdm.RestError;
import com.torvatec.experimental.exceptions.gcdm.accountservice.CreateAccountError;
import com.torvatec.experimental.exceptions.gcdm.accountservice.RequestPasswordResetError;
import com.torvatec.experimental.exceptions.gcdm.accountservice.ResendActivationMailError;
import com.torvatec.experimental.exceptions.gcdm.loginservice.LoginError;
import com.torvatec.experimental.exceptions.gcdm.loginservice.RefreshTokenError;
import com.torvatec.experimental.model.pojos.gcdm.Customer;
import com.torvatec.experimental.model.pojos.gcdm.CustomerCredentials;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

import server.StandInServer;

/** The account package's error mappers turn the stand-in server's error answers into typed errors. */
@RunWith(RobolectricTestRunner.class)
public class AccountErrorMappingTest {

    private static String server() throws Exception {
        return StandInServer.startForApp();
    }

    /** The error the observable ends with, of the expected type. */
    private static <E extends RestError> E error(Observable<?> call, Class<E> type) {
        // materialize turns the terminal error into an ordinary notification, so
        // toBlocking().last() returns it instead of throwing; after a normal completion
        // getThrowable is null.
        Throwable t = call.materialize().toBlocking().last().getThrowable();
        // A throwable of another type makes this cast throw ClassCastException, which fails the
        // test at this point.
        return type.cast(t);
    }

    private static Customer customer(String mail, String password) {
        CustomerCredentials credentials = new CustomerCredentials();
        credentials.setMail(mail);
        credentials.setPassword(password);
        Customer customer = new Customer();
        customer.setAccount(credentials);
        return customer;
    }

    @Test
    public void tokenErrors() throws Exception {
        AuthService auth = new AuthService(RuntimeEnvironment.getApplication(), server(), null);
        // HTTP Basic header for the client: client id and secret are joined by a colon and
        // Base64-encoded, and NO_WRAP stops the encoder from adding a line break inside the
        // header.
        String basic = "Basic " + Base64.encodeToString("remote-app:remote-app-secret".getBytes(), Base64.NO_WRAP);

        // A password grant with the wrong password for a known account must map to invalid_grant
        // with status 400.
        LoginError login = error(auth.login("gcdm", basic, "password", "authenticate_user vehicle_data remote_services",
                "anna@example.org", "wrong"), LoginError.class);
        assertEquals("invalid_grant", login.error);
        assertEquals(400, login.httpCode);

        // An unknown refresh token gives the same invalid_grant error, typed as a
        // RefreshTokenError.
        RefreshTokenError refresh = error(auth.refreshToken(basic, "gcdm", "no-such-token"), RefreshTokenError.class);
        assertEquals("invalid_grant", refresh.error);

        // a wrong client answers 401, which stays a LoginError
        String wrongClient = "Basic " + Base64.encodeToString("remote-app:nope".getBytes(), Base64.NO_WRAP);
        LoginError client = error(auth.login("gcdm", wrongClient, "password", "authenticate_user",
                "anna@example.org", "Secret123"), LoginError.class);
        assertEquals("invalid_client", client.error);
        assertEquals(401, client.httpCode);
    }

    @Test
    public void accountCreationReasons() throws Exception {
        PublicAccountService service = new PublicAccountService(RuntimeEnvironment.getApplication(), server());
        // Each row holds mail, password, expected constraint and expected status, all kept as text
        // and parsed where they are compared. For example, an already registered mail must yield
        // NOT_UNIQUE with 409.
        String[][] cases = {
                {"anna@example.org", "Secret123", "NOT_UNIQUE", "409"},
                {"no-mail", "Secret123", "INVALID_FORMAT", "400"},
                {"new@example.org", "abc", "PASSWORD_COMPLEXITY", "400"}};
        for (String[] c : cases) {
            CreateAccountError e = error(service.createAccount("en", "DE", customer(c[0], c[1])), CreateAccountError.class);
            // Only the first reason is compared, so any further reasons in the answer do not
            // affect the result.
            assertEquals(c[2], e.reasons.get(0).constraint);
            assertEquals(Integer.parseInt(c[3]), e.httpCode);
        }
    }

    @Test
    public void unknownLoginIdErrors() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PublicAccountService service = new PublicAccountService(context, server());
        ResendActivationMailError resend = error(service.resendActivationMail("en", "DE", "nobody@example.org"),
                ResendActivationMailError.class);
        assertEquals("NOT_FOUND", resend.errorcode);
        assertEquals(404, resend.httpCode);
        // The password reset for the same unknown mail is checked only for its 404 status.
        assertEquals(404, error(service.requestPasswordReset("en", "DE", "nobody@example.org"),
                RequestPasswordResetError.class).httpCode);
    }

    @Test
    public void protectedCallWithoutTokenIsUnauthorized() throws Exception {
        // Built with null as its third argument, like the AuthService above; the protected call
        // then has to end in invalid_token with status 401.
        ProtectedAccountService service = new ProtectedAccountService(RuntimeEnvironment.getApplication(), server(), null);
        UnauthorizedError e = error(service.isActivated("en", "DE"), UnauthorizedError.class);
        assertEquals("invalid_token", e.error);
        assertEquals(401, e.httpCode);
    }
}
