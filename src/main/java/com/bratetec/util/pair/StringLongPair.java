package com.bratetec.util.pair;

/**
 * Both strings are stored as passed; neither is checked for null.
 */
public final class StringLongPair {

    public final String first;

    public final String second;

    public final long count;

    // the passed count is stored as given
    public StringLongPair(String first, String second, long count) {
        this.first = first;
        this.second = second;
        this.count = count;
    }
}
