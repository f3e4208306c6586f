package com.bratetec.datasource.manager;

import com.bratetec.model.Token;

import rx.Observable;

/**
 * Gets tokens for mobile-number or Facebook sign-in and asks for password resets.
 */
public interface AuthenticationResource {
    Observable<Token> login(String mobileNumber, String confirmationCode);

    Observable<Token> loginWithFacebook(String accessToken);

    Observable<Boolean> resetPassword(String emailAddress);
}
