package com.bratetec.datasource.manager;

import com.bratetec.model.Token;

import rx.Observable;

/**
 * Gets tokens for username-and-password or Facebook sign-in and asks for password resets.
 */
public interface AuthenticationResource {
    Observable<Token> login(String username, String password);

    Observable<Token> loginWithFacebook(String accessToken);

    Observable<Boolean> resetPassword(String emailAddress);
}
