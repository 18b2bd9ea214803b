/*
 * Four public static int fields that are not final, each named after the hex value it starts with.
 */
package app.resources2;

public abstract class AttrIds {

    public static int attr7f01003d = 0x7f01003d;
    public static int attr7f01003e = 0x7f01003e;
    public static int attr7f010040 = 0x7f010040;
    public static int attr7f010041 = 0x7f010041;
}
