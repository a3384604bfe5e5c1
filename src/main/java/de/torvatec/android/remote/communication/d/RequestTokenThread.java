/*
 * Thread that POSTs an empty body to the given path, with the login id in the params bundle that
 * sendRequest appends as the query string, then delivers the response to the owner's listeners.
 */
package de.torvatec.android.remote.communication.d;

import android.os.Bundle;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;

class RequestTokenThread extends Thread {

    final AccountCommunication owner;
    final String url;
    final Bundle params;
    final String loginId;

    RequestTokenThread(AccountCommunication owner, String mPath, Bundle mParams, String loginId) {
        super();
        this.owner = owner;
        this.url = mPath;
        this.params = mParams;
        this.loginId = loginId;
    }

    @Override
    public void run() {
        // notifyListeners is synchronized on the owner, so responses from concurrent request
        // threads reach listeners one at a time.
        HttpResponse response = owner.sendRequest(HttpVerb.POST, url, params, "", null);
        L.debug(AccountCommunication.tag, "Received response " + response.getBody() + " for requestTokenFor with " + this.loginId);
        owner.notifyListeners(response);
    }

}
