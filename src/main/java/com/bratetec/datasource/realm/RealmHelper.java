package com.bratetec.datasource.realm;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class RealmHelper {

  // Returns true when the lists differ in size or when an element of the first is missing from the second.
  static  <T> boolean diff(List<T> first, List<T> second) {
    // Duplicates count only by presence: [a, a, b] against [a, b, b] returns false.
    boolean ret = false;
    if (first.size() != second.size()) {
      ret = true;
    } else {
      // The set makes each lookup constant time instead of scanning the second list.
      HashSet<T> secondItems = new HashSet<>(second);
      for (T item : first)
        if (!secondItems.contains(item)) {
          ret = true;
          break;
        }
    }
    return ret;
  }
}
