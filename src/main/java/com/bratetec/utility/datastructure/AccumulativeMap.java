package com.bratetec.utility.datastructure;

import java.util.HashMap;

public class AccumulativeMap extends HashMap<String, Number> {

    @Override
    public Number put(String key, Number value) {
        // A key mapped to null makes get(key) return null, and the addition throws
        // NullPointerException.
        if (containsKey(key)) {
            Number n;
            if (value instanceof Integer) {
                // The stored value's type is ignored: an existing 2.5 plus Integer 1 stores
                // Integer 3.
                n = super.put(key, get(key).intValue() + value.intValue());
            }
            else if (value instanceof Double) {
                n = super.put(key, get(key).doubleValue() + value.doubleValue());
            }
            else if (value instanceof Float) {
                n = super.put(key, get(key).floatValue() + value.floatValue());
            }
            else if (value instanceof Long) {
                n = super.put(key, get(key).longValue() + value.longValue());
            }
            else if (value instanceof Short) {
                // The sum is computed as int, so an Integer is stored.
                n = super.put(key, get(key).intValue() + value.intValue());
            }
            else {
                throw new UnsupportedOperationException("AccumulativeMap only supports: int, float, double, long, short");
            }
            return n;
        }
        else {
            // The first value of any Number type is stored unchanged, even one that later adds
            // would reject.
            return super.put(key, value);
        }
    }
}
