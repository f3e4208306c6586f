/*
 * A String-to-Number HashMap whose put adds the new value to the stored one instead of replacing
 * it. The type of the sum follows the type of the new value.
 */
package com.bratetec.utility.datastructure;

import java.util.HashMap;

public class AccumulativeMap extends HashMap<String, Number> {

    @Override
    public Number put(String key, Number value) {
        // The first put for a key stores the value as given, whatever its Number type.
        if (containsKey(key)) {
            Number previous;
            if (value instanceof Integer) {
                // The stored value is narrowed to the new value's type: a stored 2.7 plus Integer
                // 1 gives 2 + 1 = 3, as an Integer.
                previous = super.put(key, get(key).intValue() + value.intValue());
            }
            else if (value instanceof Double) {
                previous = super.put(key, get(key).doubleValue() + value.doubleValue());
            }
            else if (value instanceof Float) {
                previous = super.put(key, get(key).floatValue() + value.floatValue());
            }
            else if (value instanceof Long) {
                previous = super.put(key, get(key).longValue() + value.longValue());
            }
            else if (value instanceof Short) {
                // The sum is computed as int, so an Integer is stored.
                previous = super.put(key, get(key).intValue() + value.intValue());
            }
            else {
                // Other types, such as Byte or BigDecimal, are rejected only when the key already
                // exists.
                throw new UnsupportedOperationException("AccumulativeMap only supports: int, float, double, long, short");
            }
            // Returns the value from before the addition, as HashMap.put does.
            return previous;
        }
        else {
            return super.put(key, value);
        }
    }
}
