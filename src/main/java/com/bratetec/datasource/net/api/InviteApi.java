package com.bratetec.datasource.net.api;

import com.bratetec.model.Invitation;
import com.bratetec.model.result.InvitationResult;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface InviteApi {

    /**
     * Invites the phone contacts' addresses. Body JSON: {"emails": [String...]}.
     * JSON: {"joined_users": [JoinedUser...] (addresses that already have an account),
     * "sent_count": int (invitations sent)}
     */
    @POST("/api/v1/invitations")
    InvitationResult inviteUsers(@Body ContactEmails emails) throws Exception;

    // JSON: an Invitation, {"already_joined": bool, "user_id": long}
    @FormUrlEncoded
    @POST("/api/v1/invitations/friend")
    Invitation inviteFriend(@Field("email") String email) throws Exception;

    /**
     * The body of inviteUsers.
     */
    class ContactEmails {
        @SerializedName("emails")
        final List<String> emails;

        public ContactEmails(List<String> emails) {
            this.emails = emails;
        }
    }
}
