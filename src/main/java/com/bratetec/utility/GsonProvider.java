package com.bratetec.utility;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * This provider lets us to use Gson instance as a singleton on our own.
 */
public class GsonProvider {

    /**
     * UPPER_CAMEL_CASE maps field userName to JSON key UserName, both when writing and when
     * parsing.
     */
    private static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

    /**
     * Hide default constructor
     */
    private GsonProvider() {
        // Throwing also blocks construction through reflection.
        throw new AssertionError("Don't even try!");
    }

    /**
     * @return singleton instance of {@code Gson}
     */
    public static Gson getSingleton() {

        return GSON;
    }
}
