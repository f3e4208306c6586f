/*
 * Retrofit endpoint for the challenge list. It declares no checked exception, so failures surface
 * as Retrofit's unchecked error.
 */
package com.bratetec.datasource.net.api;

import com.bratetec.model.result.ChallengeResult;

import retrofit.http.GET;

public interface ChallengeApi {

    // JSON: {"results": [RealmChallenge...]}
    @GET("/api/v1/challenges")
    ChallengeResult getChallenges();
}
