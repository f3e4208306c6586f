/*
 * Obtains tokens by username and password or by Facebook access token, and requests password
 * resets. It uses the fixed production client credentials.
 */
package com.bratetec.datasource.manager;

import com.bratetec.datasource.net.Environment;
import com.bratetec.datasource.net.api.AuthenticationApi;
import com.bratetec.model.Token;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

import rx.Observable;

public class AuthenticationResourceManager extends BaseResourceManager implements AuthenticationResource {

    final Environment environment = Environment.PRODUCTION;
    final AuthenticationApi api;

    public AuthenticationResourceManager(AuthenticationApi api) {
        super();
        this.api = api;
    }

    @Override
    public Observable<Boolean> resetPassword(String emailAddress) {
        return Observable.fromCallable(() -> api.forgotPassword(emailAddress).getStatus() == 200)
                .compose(schedulers());
    }

    @Override
    public Observable<Token> loginWithFacebook(String accessToken) {
        // Built with create rather than fromCallable so that a failed request can be turned into a
        // different error before it reaches the subscriber.
        return Observable.<Token>create(subscriber -> {
            try {
                Token token = api.obtainToken(environment.getClientId(), environment.getSecret(), accessToken);
                subscriber.onNext(token);
                subscriber.onCompleted();
            } catch (RetrofitError error) {
                if (error.getResponse() == null || error.getResponse().getBody() == null) {
                    subscriber.onError(error);
                } else {
                    // When the server sent a body, its raw bytes, decoded with the platform
                    // default charset, become the message of a plain Exception, so subscribers see
                    // the server's text instead of the Retrofit error.
                    subscriber.onError(new Exception(new String(((TypedByteArray) error.getResponse().getBody()).getBytes())));
                }
            }
        }).compose(schedulers());
    }

    @Override
    public Observable<Token> login(String username, String password) {
        // Unlike the Facebook path, a failed request here reaches onError as the original error.
        return Observable.fromCallable(
                () -> api.obtainToken("password", environment.getClientId(), environment.getSecret(), username, password)
        ).compose(schedulers());
    }
}
