/*
 * Retrofit endpoint for the list of activity types; the call blocks and throws on failure.
 */
package com.bratetec.datasource.net.api;

import com.bratetec.model.result.ActivityTypeResult;

import retrofit.http.GET;

public interface ActivityApi {

    // JSON: {"results": [ActivityType...]}
    @GET("/api/v1/activity_types")
    ActivityTypeResult getActivityTypes() throws Exception;
}
