package com.bratetec.datasource.net.api;

import com.bratetec.model.Account;
import com.bratetec.model.collection.Accounts;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Accounts of external health services linked to the signed-in user.
 */
public interface AccountApi {

    // JSON: a plain array of Account objects.
    @GET("/api/v1/accounts")
    Accounts getAccounts() throws Exception;

    /**
     * The flags are named after what ConnectHealthAppPresenter passes: steps, workouts, weight,
     * enabled. A null flag is left out of the form and stays unchanged.
     */
    @FormUrlEncoded
    @PUT("/api/v1/accounts/{id}")
    Account update(@Path("id") long id,
                   @Field("sync_steps") Boolean syncSteps,
                   @Field("sync_workouts") Boolean syncWorkouts,
                   @Field("sync_weight") Boolean syncWeight,
                   @Field("enabled") Boolean enabled) throws Exception;

    /**
     * The code is the last path segment of the service's OAuth callback URL.
     */
    @FormUrlEncoded
    @POST("/api/v1/accounts")
    Response associate(@Field("code") String code) throws Exception;

    @FormUrlEncoded
    @POST("/api/v1/accounts/facebook")
    Response associateFacebook(@Field("access_token") String accessToken) throws Exception;

    @DELETE("/api/v1/accounts/{id}")
    Response delete(@Path("id") long id) throws Exception;
}
