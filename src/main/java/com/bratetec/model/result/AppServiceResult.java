package com.bratetec.model.result;

import com.bratetec.model.AppService;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for the health app services under "app_services".
 */
public class AppServiceResult {

    /**
     * Null when "app_services" is absent from the response.
     */
    @SerializedName("app_services")
    private List<AppService> value;

    public List<AppService> getAppServices() {
        return value;
    }
}
