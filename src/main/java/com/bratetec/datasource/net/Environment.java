package com.bratetec.datasource.net;

/**
 * The backends the app can talk to. Both point at this machine: the port comes from the system
 * property "bratetec.server.port" (default 8089), so runs and tests reach the local backend
 * stand-in and never a fixed remote address.
 */
public enum Environment {

    DEVELOPMENT("development", "bratetec-android-development", "development-secret"),
    PRODUCTION("production", "bratetec-android", "production-secret");

    /** The system property that names the local backend's port. */
    public static final String PORT_PROPERTY = "bratetec.server.port";

    private static final String DEFAULT_PORT = "8089";

    private final String name;
    private final String clientId;
    private final String secret;

    Environment(String name, String clientId, String secret) {
        this.name = name;
        this.clientId = clientId;
        this.secret = secret;
    }

    /**
     * Base URL without a trailing slash; the API paths start with "/".
     */
    public String getUrl() {
        return "http://127.0.0.1:" + System.getProperty(PORT_PROPERTY, DEFAULT_PORT);
    }

    public String getName() {
        return name;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSecret() {
        return secret;
    }
}
