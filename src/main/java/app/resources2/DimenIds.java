/*
 * Abstract holder of public static int fields, each named after the hex value it is initialized
 * with, added to what R.DimenIds declares.
 */
package app.resources2;

public abstract class DimenIds extends R.DimenIds {

    /**
     * The fields are not final, so any code can reassign them, and javac does not inline them into
     * callers, so every read sees the current value.
     */
    public static int dimen7f070058 = 0x7f070058;
    public static int dimen7f07005b = 0x7f07005b;
    /**
     * The values are listed in ascending order but are not contiguous, so one field's value cannot
     * be computed from another's by an offset.
     */
    public static int dimen7f0700ba = 0x7f0700ba;
    public static int dimen7f0700bb = 0x7f0700bb;
    public static int dimen7f0700eb = 0x7f0700eb;
    public static int dimen7f070102 = 0x7f070102;
    public static int dimen7f070103 = 0x7f070103;
    public static int dimen7f070104 = 0x7f070104;
    public static int dimen7f070105 = 0x7f070105;
    public static int dimen7f07010f = 0x7f07010f;
    public static int dimen7f070115 = 0x7f070115;
    public static int dimen7f070116 = 0x7f070116;
    public static int dimen7f0702fb = 0x7f0702fb;
    public static int dimen7f0702fc = 0x7f0702fc;
    public static int dimen7f07050f = 0x7f07050f;
    public static int dimen7f070510 = 0x7f070510;
    public static int dimen7f070511 = 0x7f070511;
    public static int dimen7f070512 = 0x7f070512;
    public static int dimen7f070513 = 0x7f070513;
    public static int dimen7f070514 = 0x7f070514;
    public static int dimen7f070515 = 0x7f070515;
    public static int dimen7f07051f = 0x7f07051f;
    public static int dimen7f070521 = 0x7f070521;
    public static int dimen7f070528 = 0x7f070528;
    public static int dimen7f070532 = 0x7f070532;
    public static int dimen7f070549 = 0x7f070549;
    public static int dimen7f07054a = 0x7f07054a;
}
