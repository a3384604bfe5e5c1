// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common): the result
// GoogleApiClient hands to OnConnectionFailedListener. Play services is a host that can't be had
// here (the served version is AndroidX-based and needs the Play services app).
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }
}
