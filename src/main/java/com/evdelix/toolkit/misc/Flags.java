/*
 * Bitmask helpers: check needs all of flag's bits set, checkForAny needs one, remove clears flag's
 * bits.
 */
package com.evdelix.toolkit.misc;

public class Flags {

    public static boolean check(int flag, int flags) {
        return (flag & flags) == flag;
    }

    public static boolean checkForAny(int flag, int flags) {
        return (flag & flags) != 0;
    }

    public static int remove(int flag, int flags) {
        return flag&flags^flags;
    }
}
