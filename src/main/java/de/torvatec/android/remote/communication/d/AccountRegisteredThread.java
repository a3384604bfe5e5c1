/*
 * Thread that performs one GET through AccountCommunication.sendRequest and then passes the
 * response to all of the owner's listeners, on this background thread rather than the caller's.
 */
package de.torvatec.android.remote.communication.d;

import android.os.Bundle;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;

class AccountRegisteredThread extends Thread {

    final AccountCommunication owner;
    final String url;
    final Bundle params;
    final String loginId;

    AccountRegisteredThread(AccountCommunication owner, String mPath, Bundle mParams, String loginId) {
        super();
        this.owner = owner;
        this.url = mPath;
        this.params = mParams;
        this.loginId = loginId;
    }

    @Override
    public void run() {
        // With null headers, sendRequest supplies Content-Type text/plain; it returns an
        // HttpResponse object even when the request fails early, so response is not null here.
        HttpResponse response = owner.sendRequest(HttpVerb.GET, url, params, "", null);
        L.debug(AccountCommunication.tag, "Received response " + response.getBody() + " for getIsAccountRegistered with " + this.loginId);
        owner.notifyListeners(response);
    }

}
