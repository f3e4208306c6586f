// Stand-in for Google Play services auth (sign-in service, not used): plain stand-in.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
