package com.bratetec.datasource.net.retrofit;

/**
 * The body of a POST or PUT call that sends no data. Gson writes it as {}.
 */
public final class EmptyBody {

    public static final EmptyBody INSTANCE = new EmptyBody();

    private EmptyBody() {
    }
}
