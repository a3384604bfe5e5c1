/*
 * Thread that POSTs the token as the request body, with the tan bundle as request headers, then
 * hands the response to the owner's listeners from this thread. The tan string field is stored but
 * only tanParams reaches the request.
 */
package de.torvatec.android.remote.communication.d;

import android.os.Bundle;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;

class PasswordChangeConfirmThread extends Thread {

    final AccountCommunication owner;
    final String url, token, tan, loginId;
    final Bundle params, tanParams;

    PasswordChangeConfirmThread(AccountCommunication owner, String mPath, Bundle mParams, String token, Bundle tanParams, String loginId, String tan) {
        super();
        this.owner = owner;
        this.url = mPath;
        this.params = mParams;
        this.token = token;
        this.tanParams = tanParams;
        this.loginId = loginId;
        this.tan = tan;
    }

    @Override
    public void run() {
        // tanParams carries the mTAN header; it has no Content-Type, so sendRequest adds
        // text/plain to this same bundle before sending.
        HttpResponse response = owner.sendRequest(HttpVerb.POST, url, params, token, tanParams);
        L.debug(AccountCommunication.tag, "Received response " + response.getBody() + " for requestPasswordChange with " + loginId + ", [hidden] and [hidden]");
        owner.notifyListeners(response);
    }

}
