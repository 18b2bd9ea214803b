/*
 * Three non-final static int id fields, which any code can read or reassign.
 */
package app.ids;

public abstract class DrawableIds {
    public static int iconIdA = 2131165184;
    public static int iconIdB = 2131165852;
    public static int iconIdC = 2131166544;
}
