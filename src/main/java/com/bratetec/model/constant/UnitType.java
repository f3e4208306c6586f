/*
 * Imperial or metric unit choice, serialized by Gson in lowercase.
 */
package com.bratetec.model.constant;

import com.google.gson.annotations.SerializedName;

public enum UnitType {

    @SerializedName(value = "imperial")
    IMPERIAL,

    @SerializedName(value = "metric")
    METRIC;

}
