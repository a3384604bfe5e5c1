/*
 * Thread that POSTs the token as the raw request body, passing null headers so sendRequest uses
 * text/plain, then notifies the owner's listeners with the response on this thread.
 */
package de.torvatec.android.remote.communication.d;

import android.os.Bundle;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;

class PasswordChangeThread extends Thread {

    final AccountCommunication owner;
    final String url;
    final Bundle params;
    final String token;
    final String loginId;

    PasswordChangeThread(AccountCommunication owner, String mPath, Bundle mParams, String token, String loginId) {
        super();
        this.owner = owner;
        this.url = mPath;
        this.params = mParams;
        this.token = token;
        this.loginId = loginId;
    }

    @Override
    public void run() {
        // The params bundle AccountCommunication passes here is empty, so the login id reaches the
        // server only through the path.
        HttpResponse response = owner.sendRequest(HttpVerb.POST, url, params, token, null);
        L.debug(AccountCommunication.tag, "Received response " + response.getBody() + " for requestPasswordChange with [hidden] and " + this.loginId);
        owner.notifyListeners(response);
    }

}
