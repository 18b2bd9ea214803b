/*
 * Groups theme ids as non-final static ints under lettered names, so any code can read or
 * overwrite them.
 */
package app.resources2;

public abstract class ThemeResourceIds extends R.ThemeResourceIds {
    public static int THEME_a = 2132017156;
    public static int THEME_b = 2132017464;
    public static int THEME_c = 2132017473;
    public static int THEME_d = 2132017553;
    public static int THEME_e = 2132017691;
    public static int THEME_f = 2132017826;
    public static int THEME_g = 2132017827;
    public static int THEME_h = 2132017835;
    public static int THEME_i = 2132017841;
    public static int THEME_j = 2132017842;
    public static int THEME_k = 2132017848;
    public static int THEME_l = 2132017853;
    public static int THEME_m = 2132017854;
    public static int THEME_n = 2132017855;
    /**
     * The sequence jumps here from ...855 to ...230, a gap of 375, so neighbouring names do not
     * imply neighbouring values.
     */
    public static int THEME_o = 2132018230;
    public static int THEME_p = 2132018674;
}
