// Stand-in for Google Play services auth (sign-in service, not used): plain stand-in.
package com.google.android.gms.auth;

public class GooglePlayServicesAvailabilityException extends GoogleAuthException {
    private final int connectionStatusCode;

    public GooglePlayServicesAvailabilityException(int connectionStatusCode, String message) {
        super(message);
        this.connectionStatusCode = connectionStatusCode;
    }
}
