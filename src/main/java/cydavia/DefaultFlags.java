package cydavia;

/**
 * A single static check that always returns true.
 */
public abstract class DefaultFlags {
    public static boolean returnsTrue() {
        return true;
    }
}
