package com.bratetec.datasource.net.api;

import com.bratetec.model.result.AuxFeedResult;
import com.bratetec.model.result.FeedResult;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface FeedApi {

    /**
     * date is yyyy-MM-dd (the period's last day), days the period's length, activity "all" or an
     * activity type id. JSON: {"summaries": [Feed...]}
     */
    @GET("/api/v1/feeds/{date}")
    FeedResult getMainFeeds(@Path("date") String date,
                            @Query("days") int days,
                            @Query("activity") String activityId) throws Exception;

    // Same as getMainFeeds, limited to the members of one club.
    @GET("/api/v1/clubs/{club_id}/feeds/{date}")
    FeedResult getClubFeeds(@Path("date") String date,
                            @Query("days") int days,
                            @Query("activity") String activityId,
                            @Path("club_id") long clubId) throws Exception;

    // JSON: {"auxfeed": [AuxFeed...]}
    @GET("/api/v1/auxfeeds")
    AuxFeedResult getAuxFeeds(@Query("club_id") long clubId) throws Exception;
}
