/*
 * Single test on a value, returning whether it matches.
 */
package app.coroutines;

public interface Predicate {
    boolean apply(Object value);
}
