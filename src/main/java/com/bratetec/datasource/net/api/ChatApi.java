package com.bratetec.datasource.net.api;

import com.bratetec.model.Message;
import com.bratetec.model.result.MessageResult;
import com.bratetec.model.result.MessageThreadResult;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface ChatApi {

    // JSON: {"chats": [MessageThread...], "since": long, "offset": long, "count_in_window": int}
    @GET("/api/v1/chats")
    MessageThreadResult getMessageThreads() throws Exception;

    /**
     * Messages of one thread: exactly one of user_id, club_id, game_id is non-zero. since and
     * until are epoch seconds; offset is the page (100 messages a page) inside that window.
     * JSON: {"messages": [Message...] newest first, "count": total messages in the window}
     */
    @GET("/api/v1/messages")
    MessageResult getMessages(@Query("user_id") long userId,
                              @Query("club_id") long clubId,
                              @Query("game_id") long gameId,
                              @Query("since") long since,
                              @Query("until") long until,
                              @Query("offset") int offset) throws Exception;

    /**
     * As above, one page of count messages: offset is the page, count the messages a page.
     */
    @GET("/api/v1/messages")
    MessageResult getMessages(@Query("user_id") long userId,
                              @Query("club_id") long clubId,
                              @Query("game_id") long gameId,
                              @Query("since") long since,
                              @Query("until") long until,
                              @Query("offset") int offset,
                              @Query("count") int count) throws Exception;

    @DELETE("/api/v1/messages/{id}")
    Response deleteMessage(@Path("id") long id) throws Exception;

    /**
     * Exactly one of the three ids is non-null; a null part (and a null image) is left out.
     */
    @Multipart
    @POST("/api/v1/messages")
    Message postMessage(@Part("user_id") String userId,
                        @Part("club_id") String clubId,
                        @Part("game_id") String gameId,
                        @Part("content") String content,
                        @Part("image") TypedFile image) throws Exception;
}
