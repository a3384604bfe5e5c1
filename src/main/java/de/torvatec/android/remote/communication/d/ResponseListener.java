package de.torvatec.android.remote.communication.d;

import de.torvatec.android.remote.communication.common.HttpResponse;

/**
 * Responses are delivered asynchronously over the listener. Implementing Logic should be able to handle this.
 *
 */
public interface ResponseListener {

    void onResponse(HttpResponse response);

}
