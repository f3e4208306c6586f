package com.bratetec.datasource.net.api;

import com.bratetec.model.result.UsersResult;

import retrofit.http.GET;
import retrofit.http.Query;

public interface SearchApi {

    // JSON: {"users": [UserPreferences...]}, users whose display name or e-mail contains q.
    @GET("/api/v1/search/users")
    UsersResult search(@Query("q") String query) throws Exception;
}
