/*
 * Linear search that returns the index of the first item the predicate accepts, or -1, passing the
 * predicate to itself.
 */
package com.valdadex.valdadex.util;

import java.util.List;

public class ListUtils {
    public interface IndexPredicate<T> {
      boolean accept(T item, IndexPredicate<T> outer);
    }
    public static <T> int indexOfItem(final List<T> a, final IndexPredicate<T> p) {
        for (int i = 0; i < a.size(); i++) {
          if ( p.accept(a.get(i), p)) return i;
        }
        return -1;
    }
}
