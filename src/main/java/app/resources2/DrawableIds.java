package app.resources2;

/**
 * Fields are static but not final, so they can be reassigned at runtime.
 */
public abstract class DrawableIds {

    public static int drawable7f020009 = 0x7f020009;
    public static int drawable7f02000a = 0x7f02000a;
}
