package com.bratetec.datasource.net.api;

import com.bratetec.datasource.net.retrofit.EmptyBody;
import com.bratetec.model.Club;
import com.bratetec.model.Roster;
import com.bratetec.model.result.ClubUsersResult;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ClubApi {

    // JSON: a plain array of Club, every club the user has a relation to (status "joined", "invited", ...).
    @GET("/api/v1/clubs")
    List<Club> getMyClubs() throws Exception;

    @GET("/api/v1/clubs/{id}")
    Club getClub(@Path("id") long id) throws Exception;

    // JSON: a plain array of Roster.
    @GET("/api/v1/clubs/{id}/rosters")
    List<Roster> getRosters(@Path("id") long id) throws Exception;

    @FormUrlEncoded
    @POST("/api/v1/clubs")
    Club createClub(@Field("name") String name,
                    @Field("category") String category,
                    @Field("is_public") boolean isPublic) throws Exception;

    @POST("/api/v1/clubs/{id}/leave")
    Response leaveClub(@Path("id") long id, @Body EmptyBody body) throws Exception;

    // JSON: {"users": [User...]}, the users who may be invited to the club.
    @GET("/api/v1/clubs/{id}/invitable_users")
    ClubUsersResult getInviteUsers(@Path("id") long id) throws Exception;

    // Body JSON: {"user_ids": [long...]}
    @POST("/api/v1/clubs/{id}/invitations")
    Response inviteUsers(@Path("id") long id, @Body InviteBody body) throws Exception;

    // Answers the joined Club.
    @POST("/api/v1/clubs/join/{code}")
    Club joinClub(@Path("code") String code, @Body EmptyBody body) throws Exception;

    @POST("/api/v1/clubs/{id}/accept")
    Response acceptInvite(@Path("id") long clubId, @Body EmptyBody body) throws Exception;

    @POST("/api/v1/clubs/{id}/ignore")
    Response ignoreInvite(@Path("id") long clubId, @Body EmptyBody body) throws Exception;

    @POST("/api/v1/clubs/{club_id}/users/{user_id}/approve")
    Response approveUser(@Path("club_id") long clubId, @Path("user_id") long userId, @Body EmptyBody body) throws Exception;

    // Bans (denies) the user: the roster entry's status becomes "banned".
    @DELETE("/api/v1/clubs/{club_id}/users/{user_id}")
    Response banUser(@Path("club_id") long clubId, @Path("user_id") long userId) throws Exception;

    /**
     * The body of inviteUsers.
     */
    class InviteBody {
        @SerializedName("user_ids")
        final List<Long> userIds;

        public InviteBody(List<Long> userIds) {
            this.userIds = userIds;
        }
    }
}
