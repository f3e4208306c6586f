package com.bratetec.datasource.net.api;

import com.bratetec.datasource.net.retrofit.EmptyBody;
import com.bratetec.model.Statistics;
import com.bratetec.model.UserPreferences;
import com.bratetec.model.collection.MyActivities;
import com.bratetec.model.result.AwardResult;
import com.bratetec.model.result.AwardsResult;
import com.bratetec.model.result.FriendsResult;
import com.bratetec.model.result.HiFiveUserResult;
import com.bratetec.model.result.UserResult;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface UserApi {

    // JSON: Statistics, {"lifetime_points": long, "activity_types": {name: {"points": number}}}
    @GET("/api/v1/users/{id}/statistics")
    Statistics getStatistics(@Path("id") long userId) throws Exception;

    /**
     * The user's activities since an epoch-second time (the callers pass the user id and
     * "60 days ago"). JSON: a plain array of MyActivity.
     */
    @GET("/api/v1/users/{id}/activities")
    MyActivities getActivities(@Path("id") long userId, @Query("since") long since) throws Exception;

    // date is CommonDateTimeFormatter.SHORT. JSON: {"results": [HiFiveUser...]}, who hi-fived the user that day.
    @GET("/api/v1/users/{id}/hifives")
    HiFiveUserResult getHiFiveUsers(@Path("id") long userId, @Query("date") String date) throws Exception;

    // JSON: {"user": User}
    @GET("/api/v1/users/{id}")
    UserResult getUser(@Path("id") long userId) throws Exception;

    // JSON: {"result": Award}
    @GET("/api/v1/awards/{key}")
    AwardResult getAward(@Path("key") String key) throws Exception;

    // JSON: {"results": [RealmAward...]}
    @GET("/api/v1/users/{id}/awards")
    AwardsResult getAwards(@Path("id") long userId);

    // JSON: {"users": [RealmFriend...]} with follower_user_id set to {id}.
    @GET("/api/v1/users/{id}/followers")
    FriendsResult getFollowers(@Path("id") long userId);

    // JSON: {"users": [RealmFriend...]} with following_user_id set to {id}.
    @GET("/api/v1/users/{id}/following")
    FriendsResult getFollowing(@Path("id") long userId);

    @POST("/api/v1/users/{id}/block")
    Response block(@Path("id") long userId, @Body EmptyBody body) throws Exception;

    @DELETE("/api/v1/users/{id}/block")
    Response unblock(@Path("id") long userId) throws Exception;

    @FormUrlEncoded
    @POST("/api/v1/users/{id}/flag")
    Response flag(@Path("id") long userId, @Field("reason") String reason) throws Exception;

    // Sign up; a null photo is left out. Answers the new user; the client then asks for a token.
    @Multipart
    @POST("/api/v1/users")
    UserPreferences signUpWithPhoto(@Part("display_name") String displayName,
                                    @Part("email") String email,
                                    @Part("password") String password,
                                    @Part("photo") TypedFile photo) throws Exception;

    @POST("/api/v1/users/{id}/hifive")
    Response hiFive(@Path("id") long userId, @Body EmptyBody body) throws Exception;
}
