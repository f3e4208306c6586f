package com.bratetec.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * The app configuration the server publishes.
 */
public class ConfigResult {

    /**
     * The build number of the newest app release; 0 when "latest_build" is absent.
     */
    @SerializedName("latest_build")
    private int latestBuild;

    public int getLatestBuild() {
        return latestBuild;
    }
}
