/*
 * Adds one constant, NONE, fixed at null, to what R.StringIds declares.
 */
package app.resources2;

public abstract class StringIds extends R.StringIds {

    public static final String NONE = null;
}
