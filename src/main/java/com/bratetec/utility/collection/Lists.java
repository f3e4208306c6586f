/*
 * Copies a set's elements into a new ArrayList, keeping the set's iteration order.
 */
package com.bratetec.utility.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class Lists {

    public static <T> ArrayList<T> newArrayList(Set<T> set) {

        ArrayList<T> list = new ArrayList<T>();
        // A null set throws NullPointerException here.
        Iterator<T> iterator = set.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }

        return list;
    }
}
