/*
 * Holds one non-final static int, so any reassignment is seen by every reader.
 */
package app.resources2;

public abstract class MiscResourceIds extends R.MiscResourceIds {
    public static int MISC_a = 2131755008;
}
