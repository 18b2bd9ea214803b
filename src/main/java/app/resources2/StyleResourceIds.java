/*
 * Groups style ids as non-final static ints under lettered names, readable and writable by any
 * code.
 */
package app.resources2;

public abstract class StyleResourceIds extends R.StyleResourceIds {
    public static int STYLE_a = 2131820544;
    public static int STYLE_b = 2131820545;
    public static int STYLE_c = 2131820546;
    public static int STYLE_d = 2131820547;
    /**
     * The run breaks here: STYLE_d is ...547 and STYLE_e is ...549, so the values are not
     * consecutive.
     */
    public static int STYLE_e = 2131820549;
    public static int STYLE_f = 2131820550;
    public static int STYLE_g = 2131820551;
    public static int STYLE_h = 2131820554;
    public static int STYLE_i = 2131820556;
    public static int STYLE_j = 2131820557;
    public static int STYLE_k = 2131820560;
    public static int STYLE_l = 2131820561;
    public static int STYLE_m = 2131820562;
}
