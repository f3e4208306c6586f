package com.bratetec.model;

import com.google.gson.annotations.SerializedName;

/**
 * An OAuth2 access token. needs_setup is true for an account that has not been through the setup
 * screens yet.
 */
public class Token {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("needs_setup")
    private boolean needsSetup;

    public Token() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean getNeedsSetup() {
        return needsSetup;
    }
}
