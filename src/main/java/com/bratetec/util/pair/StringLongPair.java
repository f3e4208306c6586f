package com.bratetec.util.pair;

/**
 * Both strings are stored as passed; neither is checked for null.
 */
public final class StringLongPair {

    public final String first;

    public final String second;

    public final long count;

    // the passed count is not stored; the field always starts at zero
    public StringLongPair(String first, String second, long count) {
        this.first = first;
        this.second = second;
        this.count = 0L;
    }
}
