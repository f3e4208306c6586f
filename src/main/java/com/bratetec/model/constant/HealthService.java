/*
 * Catalogue of connectable fitness trackers, each holding a lowercase key, a link and display
 * text. The values are set once per constant when the class loads and are read only through the
 * getters.
 */
package com.bratetec.model.constant;

public enum HealthService {

    /**
     * Only this constant links to a store listing; every other constant links to a connect path on
     * a tracker service whose last segment equals its key.
     */
    SHEALTH("shealth", "https://play.google.com/store/apps/details?id=com.sec.android.app.shealth",
            "S Health is an all-in-one companion for your healthy lifestyle. With the new S Health, " +
                    "you can track your everyday activities, get coaching to reach your daily goals, and " +
                    "improve your fitness with various training programs"),

    /**
     * This constant and WITHINGS use an oauth1 path segment; the others use oauth2.
     */
    FITBIT("fitbit", "https://api.tracker-service.example/api/v1/oauth1/connect/fitbit",
            "FitBit is a physical activity tracker designed to help you become more active, " +
                    "eat a more well-rounded diet, sleep better and ultimately, turn you into a healthier human being."),

    STRAVA("strava", "https://api.tracker-service.example/api/v1/oauth2/connect/strava",
            "Unlock Your Potential. Connect with a global community of athletes and train like never before."),

    JAW_BONE("jawbone", "https://api.tracker-service.example/api/v1/oauth2/connect/jawbone",
            "Jawbone is a world-leader in consumer technology and wearable devices, building hardware products and software platforms powered by data science."),

    RUN_KEEPER("runkeeper", "https://api.tracker-service.example/api/v1/oauth2/connect/runkeeper",
            "Everyone. Every run. Join the running community that helps people get out the door " +
                    "and stick with running forever."),

    GOOGLE_FIT("googlefit", "https://api.tracker-service.example/api/v1/oauth2/connect/googlefit",
            "Make a healthy change in your life by becoming more active, aware and motivated."),

    WITHINGS("withings", "https://api.tracker-service.example/api/v1/oauth1/connect/withings",
            "Withings is a consumer electronics company located in Issy-les-Moulineaux, France."),

    MISFIT("misfit", "https://api.tracker-service.example/api/v1/oauth2/connect/misfit",
            "Misfit Wearables, also known as Misfit, is a hardware company that designs and " +
                    "manufactures wearable products that utilize sensor technology.");


    /**
     * Holds the lowercase key such as "fitbit"; the built-in name() still returns the constant
     * identifier, e.g. "FITBIT", so the two differ.
     */
    final String name;
    final String url;

    final String description;

    /**
     * Runs once per constant at class load; the three values never change afterwards.
     */
    HealthService(String name, String url, String description) {
        this.name = name;
        this.url = url;
        this.description = description;
    }

    /**
     * Returns the lowercase key, not the enum identifier given by name().
     */
    public final String getName() {
        return name;
    }

    public final String getUrl() {
        return url;
    }

    public final String getDescription() {
        return description;
    }

}
