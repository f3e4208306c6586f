/*
 * Retrofit declarations for the signed-in user's account, profile, settings and follow lists, each
 * a blocking call that must run off the main thread. Calls marked FormUrlEncoded send their
 * arguments as form fields, update sends multipart parts, and the rest send only the path and
 * query. Most settings and profile writes answer the server's updated UserPreferences, and the
 * privacy write answers a PreferenceResult. Calls typed Response hand back the raw reply with no
 * body conversion. A failed request or a non-2xx status comes back as a thrown exception rather
 * than a null result. No call depends on another having run first.
 */
package com.bratetec.datasource.net.api;

import com.bratetec.model.UserPreferences;
import com.bratetec.model.result.PreferenceResult;
import com.bratetec.model.result.SuggestedFollowersResult;
import com.bratetec.model.result.UsersResult;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * The signed-in user (the owner of the bearer token).
 */
public interface MeApi {

    // environment is Environment.getName().
    @FormUrlEncoded
    @POST("/api/v1/me/push_token")
    Response registerPushToken(@Field("token") String token, @Field("environment") String environment) throws Exception;

    // JSON: {"preferences": UserPreferences, "flag_schemes": [FlagScheme...]}
    @GET("/api/v1/me/preferences")
    PreferenceResult getPreferences(@Query("time_zone") String timeZone,
                                    @Query("platform") String platform,
                                    @Query("platform_version") String platformVersion,
                                    @Query("app_version") String appVersion,
                                    @Query("app_build") String appBuild) throws Exception;

    // JSON: UserPreferences
    @GET("/api/v1/me")
    UserPreferences getMe(@Query("time_zone") String timeZone,
                          @Query("platform") String platform,
                          @Query("platform_version") String platformVersion,
                          @Query("app_version") String appVersion,
                          @Query("app_build") String appBuild) throws Exception;

    /**
     * Parts named after what EditProfileActivity and ReadySetGoActivity pass: weight in grams,
     * height in cm, dob as typed, gender as Gender.getValue(), desired_units "metric"/"imperial".
     * Null parts are left out; numbers travel as JSON text parts. Answers the updated user.
     */
    @Multipart
    @PUT("/api/v1/me")
    UserPreferences update(@Part("display_name") String displayName,
                           @Part("email") String email,
                           @Part("weight") Double weight,
                           @Part("height") Double height,
                           @Part("dob") String dateOfBirth,
                           @Part("gender") Integer gender,
                           @Part("bio") String bio,
                           @Part("desired_units") String unit,
                           @Part("points_per_day") Integer pointsPerDay,
                           @Part("photo") TypedFile photo) throws Exception;

    /**
     * The scheme is sent as a plain int form field. Because the return type is the raw Response,
     * nothing is parsed from the reply, so a caller only knows it worked when no exception is
     * thrown.
     */
    @FormUrlEncoded
    @PUT("/api/v1/me/flag_scheme")
    Response updateFlagScheme(@Field("flag_scheme") int flagScheme) throws Exception;

    // JSON: {"suggested_followers": [SuggestUser...]}
    @GET("/api/v1/me/suggested_followers")
    SuggestedFollowersResult getSuggestedFollowers() throws Exception;

    /**
     * Following posts the target's id as a form field to the following collection. Unfollowing,
     * below, names the same user in the path of a DELETE on that collection, so the two calls
     * carry the id in different places.
     */
    @FormUrlEncoded
    @POST("/api/v1/me/following")
    Response follow(@Field("user_id") long userId) throws Exception;

    /**
     * The long id is written into the {user_id} path segment, and the DELETE carries no body.
     */
    @DELETE("/api/v1/me/following/{user_id}")
    Response unfollow(@Path("user_id") long userId) throws Exception;

    // JSON: {"users": [UserPreferences...]}
    @GET("/api/v1/me/blocked")
    UsersResult getBlockedUsers() throws Exception;

    /**
     * This sends the same points_per_day key that update can carry as a part. Here it is a
     * primitive int, so it is always sent, even when it is 0. The server answers the whole updated
     * user.
     */
    @FormUrlEncoded
    @PUT("/api/v1/me/fitness_goal")
    UserPreferences updateFitnessGoals(@Field("points_per_day") int pointsPerDay) throws Exception;

    // version: the callers always send 1.
    @FormUrlEncoded
    @PUT("/api/v1/me/password")
    UserPreferences updatePassword(@Field("version") int version,
                                   @Field("old_password") String oldPassword,
                                   @Field("new_password") String newPassword) throws Exception;

    /**
     * In the order EmailNotificationSettingsActivity passes the switches; the names are the
     * UserPreferences keys they set.
     */
    @FormUrlEncoded
    @PUT("/api/v1/me/email_settings")
    UserPreferences updateEmailNotificationSettings(@Field("receives_emails") boolean all,
                                                    @Field("receives_hi_five_emails") boolean hiFive,
                                                    @Field("receives_new_follower_emails") boolean newFollower,
                                                    @Field("receives_leaderboard_emails") boolean leaderboard,
                                                    @Field("receives_announcement_emails") boolean announcement,
                                                    @Field("receives_suggestions_emails") boolean suggestions,
                                                    @Field("receives_comments_emails") boolean comments) throws Exception;

    // In the order PushNotificationSettingsActivity passes the switches (the fifth is the night switch).
    @FormUrlEncoded
    @PUT("/api/v1/me/push_settings")
    UserPreferences updatePushNotificationSettings(@Field("receives_push") boolean all,
                                                   @Field("receives_hi_five_push") boolean hiFive,
                                                   @Field("receives_new_follower_push") boolean newFollower,
                                                   @Field("receives_leaderboard_push") boolean leaderboard,
                                                   @Field("receives_leaderboard_push_at_night") boolean lightsOut,
                                                   @Field("receives_suggestions_push") boolean suggestions,
                                                   @Field("receives_comments_push") boolean comments) throws Exception;

    // In the order PrivacySettingsActivity adds its rows. JSON: {"preferences": UserPreferences, "flag_schemes": [...]}
    @FormUrlEncoded
    @PUT("/api/v1/me/privacy")
    PreferenceResult updatePrivacySettings(@Field("allow_search") boolean allowSearch,
                                           @Field("allow_suggestions") boolean allowSuggestions,
                                           @Field("allow_public_comments") boolean allowPublicComments,
                                           @Field("allow_public_message") boolean allowPublicMessage,
                                           @Field("allow_public_hi_fives") boolean allowPublicHiFives) throws Exception;

    /**
     * The DELETE names no user, because the bearer token on the request decides which account is
     * removed. Only the raw reply comes back.
     */
    @DELETE("/api/v1/me")
    Response deleteAccount() throws Exception;
}
