/*
 * Text or image card content, mapped by Gson from lowercase strings.
 */
package com.bratetec.model.constant;

import com.google.gson.annotations.SerializedName;

public enum GameCardContentType {
    @SerializedName(value = "text")
    TEXT,

    @SerializedName(value = "image")
    IMAGE;
}
