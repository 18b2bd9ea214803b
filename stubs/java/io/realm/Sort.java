// Stand-in for realm-java io.realm.Sort.
package io.realm;

/**
 * Sort direction, with ASCENDING holding true and DESCENDING false.
 */
public enum Sort {
    ASCENDING(true), DESCENDING(false);

    private final boolean value;

    Sort(boolean value) { this.value = value; }

    public boolean getValue() { return value; }
}
