package de.torvatec.android.remote.communication.d;

/**
 * Provides functionality to issue/manage the communication with the account management service.
 *
 */
public interface AccountService {

    void requestTokenFor(String username);

    void requestPasswordChange(String token, String loginId);

    void requestPasswordChangeForCustomer(String loginId, String token, String tan);

    void isAccountRegistered(String loginId);

    void addListener(ResponseListener listener);

    void removeListener(ResponseListener listener);
}
