/*
 * Pairs an int logo value with a HealthService constant. Unlike the other models it has no Gson
 * annotations and is not Parcelable, so it cannot go into a Parcel as it stands.
 */
package com.bratetec.model;

import com.bratetec.model.constant.HealthService;

public class HealthApp {
    private int logo;
    private HealthService healthService;

    public HealthApp(int logo, HealthService healthService) {
        this.logo = logo;
        this.healthService = healthService;
    }

    public HealthService getHealthService() {
        return healthService;
    }

    public void setHealthService(HealthService healthService) {
        this.healthService = healthService;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
