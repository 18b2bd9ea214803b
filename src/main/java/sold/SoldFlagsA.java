/*
 * A static check that always returns true, with no inputs or state.
 */
package sold;

public abstract class SoldFlagsA {
    public static boolean returnsTrue() {
        return true;
    }
}
