package com.bratetec.datasource.net.api;

/**
 * Injected but not called: the flag schemes come with the preferences (PreferenceResult).
 */
public interface FlagApi {
}
