/*
 * Singleton FetchAction with no state: the private constructor leaves INSTANCE as its only object,
 * and equals accepts any BuildFetch.
 */
package app.itemactions;

public final class BuildFetch
        implements FetchAction {

    public static final BuildFetch INSTANCE = new BuildFetch();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof BuildFetch)) return false;
        else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is a fixed constant, so every BuildFetch hashes alike, as the type-only equals
        // requires.
        return (int) -823901993L;
    }

    @Override
    public String toString() {
        return "BuildFetch";
    }

    private BuildFetch() {
    }
}
