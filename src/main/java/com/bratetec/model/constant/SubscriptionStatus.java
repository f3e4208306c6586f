/*
 * Subscription states that Gson reads and writes as lowercase snake_case strings.
 */
package com.bratetec.model.constant;

import com.google.gson.annotations.SerializedName;

public enum SubscriptionStatus {

    @SerializedName(value = "not_available")
    NOT_AVAILABLE,

    @SerializedName(value = "subscribed")
    SUBSCRIBED,

    @SerializedName(value = "unsubscribed")
    UNSUBSCRIBED;

}
