/*
 * Holds lettered int arrays, filled once in the static initializer, next to lettered int fields
 * whose values run only from 0 to 5. Reading any field first triggers class initialization, so
 * outside code always sees the arrays already filled. Every field is non-final and the arrays are
 * mutable, so an element write or reassignment is shared by all readers.
 */
package app.resources2;

public abstract class StyleableAttrs extends R.StyleableAttrs {
    /**
     * Each array is its own object even when contents match: ATTRS_N and ATTRS_P both hold the
     * single value 16842753, yet ATTRS_N == ATTRS_P is false.
     */
    public static int[] ATTRS_a;
    public static int[] ATTRS_b;
    public static int[] ATTRS_i;
    public static int[] ATTRS_k;
    public static int[] ATTRS_l;
    public static int[] ATTRS_m;
    public static int[] ATTRS_q;
    public static int[] ATTRS_s;
    public static int[] ATTRS_w;
    public static int[] ATTRS_x;
    public static int[] ATTRS_B;
    public static int[] ATTRS_D;
    public static int[] ATTRS_J;
    public static int[] ATTRS_N;
    public static int[] ATTRS_P;
    public static int[] ATTRS_Q;
    public static int[] ATTRS_R;
    public static int[] ATTRS_T;
    /**
     * These values span 0 to 5. An index of 3 fits arrays of four or more entries, such as ATTRS_a
     * or ATTRS_w, while 4 and 5 fit only the six-entry ATTRS_b and ATTRS_D.
     */
    public static int ATTR_A = 2;
    public static int ATTR_C = 0;
    public static int ATTR_E = 0;
    public static int ATTR_F = 2;
    public static int ATTR_G = 3;
    public static int ATTR_H = 4;
    public static int ATTR_I = 5;
    public static int ATTR_K = 0;
    public static int ATTR_L = 1;
    public static int ATTR_M = 2;
    public static int ATTR_O = 0;
    public static int ATTR_S = 0;
    public static int ATTR_U = 0;
    public static int ATTR_c = 0;
    public static int ATTR_d = 1;
    public static int ATTR_e = 2;
    public static int ATTR_f = 3;
    public static int ATTR_g = 4;
    public static int ATTR_h = 5;
    public static int ATTR_j = 0;
    public static int ATTR_n = 0;
    public static int ATTR_o = 1;
    public static int ATTR_p = 2;
    public static int ATTR_r = 0;
    public static int ATTR_t = 0;
    public static int ATTR_u = 1;
    public static int ATTR_v = 2;
    public static int ATTR_y = 0;
    public static int ATTR_z = 1;

    static {
        // Every array with more than one entry is listed in ascending order, e.g. 16843104 <
        // 16843110 < 2130969532 < 2130969537 here. That order keeps Arrays.binarySearch valid on
        // them; an entry added out of order would break such lookups.
        ATTRS_a = new int[]{
                16843104,
                16843110,
                2130969532,
                2130969537,
        };
        ATTRS_b = new int[]{
                2130968799,
                2130968800,
                2130968801,
                2130968802,
                2130969880,
                2130969883,
        };
        ATTRS_i = new int[]{
                2130969938,
        };
        ATTRS_k = new int[]{
                2130969228,
        };
        ATTRS_l = new int[]{
                2130969058,
                2130969269,
                2130970197,
        };
        ATTRS_m = new int[]{
                2130969146,
                2130969844,
                2130970199,
        };
        ATTRS_q = new int[]{
                2130969882,
        };
        ATTRS_s = new int[]{
                16843087,
                2130970085,
                2130970134,
        };
        ATTRS_w = new int[]{
                2130969546,
                2130969620,
                2130969851,
                2130970118,
        };
        ATTRS_x = new int[]{
                16842753,
                16843364,
                2130969881,
        };
        ATTRS_B = new int[]{
                2130969271,
        };
        // The largest arrays, six entries long. Some values recur elsewhere: 16842753 also appears
        // in ATTRS_x, ATTRS_N and ATTRS_P, and 16843087 in ATTRS_s and ATTRS_R.
        ATTRS_D = new int[]{
                16842753,
                16842754,
                16842766,
                16843087,
                16843296,
                2130969850,
        };
        ATTRS_J = new int[]{
                2130969847,
                2130969848,
                2130969878,
        };
        ATTRS_N = new int[]{
                16842753,
        };
        ATTRS_P = new int[]{
                16842753,
        };
        ATTRS_Q = new int[]{
                2130968694,
        };
        ATTRS_R = new int[]{
                16843087,
        };
        ATTRS_T = new int[]{
                2130968952,
        };
    }
}
