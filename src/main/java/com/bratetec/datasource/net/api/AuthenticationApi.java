package com.bratetec.datasource.net.api;

import com.bratetec.model.Token;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Served by the adapter without the Authorization header. Token requests are OAuth2 form posts
 * that answer {"access_token": "...", "needs_setup": bool}; errors answer a JSON array of messages.
 */
public interface AuthenticationApi {

    @FormUrlEncoded
    @POST("/api/v1/password/forgot")
    Response forgotPassword(@Field("email") String email);

    /**
     * Facebook grant. grant_type=facebook is fixed in the URL's query string (Retrofit 1 has no
     * constant form field), the rest goes in the form body.
     */
    @FormUrlEncoded
    @POST("/oauth/token?grant_type=facebook")
    Token obtainToken(@Field("client_id") String clientId,
                      @Field("client_secret") String clientSecret,
                      @Field("access_token") String accessToken);

    /**
     * Password grant; callers pass "password", the user name (an e-mail address) and the password.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Token obtainToken(@Field("grant_type") String grantType,
                      @Field("client_id") String clientId,
                      @Field("client_secret") String clientSecret,
                      @Field("username") String username,
                      @Field("password") String password);
}
