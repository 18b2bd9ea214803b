/*
 * Holds one non-final static int, so any reassignment is seen by every reader.
 */
package app.resources2;

public abstract class BoolResourceIds extends R.BoolResourceIds {
    public static int BOOL_a = 2132148225;
}
