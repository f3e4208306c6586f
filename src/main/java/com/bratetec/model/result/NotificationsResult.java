package com.bratetec.model.result;

import com.bratetec.model.PushNotification;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the notification list under "notifications".
 */
public class NotificationsResult {

    /**
     * Null when "notifications" is absent from the response.
     */
    @SerializedName("notifications")
    private List<PushNotification> value;

    public List<PushNotification> getNotifications() {
        return value;
    }

    public void setNotifications(List<PushNotification> value) {
        this.value = value;
    }
}
