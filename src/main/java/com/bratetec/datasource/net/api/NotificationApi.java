/*
 * Reads, counts and clears the signed-in user's notifications through blocking Retrofit calls.
 * Both delete calls answer a raw, unparsed Response.
 */
package com.bratetec.datasource.net.api;

import com.bratetec.model.result.CountResult;
import com.bratetec.model.result.NotificationsResult;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Path;

public interface NotificationApi {

    // JSON: {"notifications": [PushNotification...]}
    @GET("/api/v1/notifications")
    NotificationsResult getNotifications() throws Exception;

    // JSON: {"count": int}, the number of unread notifications.
    @GET("/api/v1/notifications/count")
    CountResult count() throws Exception;

    @DELETE("/api/v1/notifications")
    Response deleteAll() throws Exception;

    /**
     * The id fills the {id} path segment and removes just one notification, while deleteAll clears
     * every one.
     */
    @DELETE("/api/v1/notifications/{id}")
    Response delete(@Path("id") long id) throws Exception;
}
