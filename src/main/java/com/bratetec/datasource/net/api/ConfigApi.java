/*
 * Retrofit endpoint that fetches the server's app configuration in one blocking call.
 */
package com.bratetec.datasource.net.api;

import com.bratetec.model.result.ConfigResult;

import retrofit.http.GET;

public interface ConfigApi {

    // JSON: {"latest_build": int}
    @GET("/api/v1/config")
    ConfigResult getConfig() throws Exception;
}
