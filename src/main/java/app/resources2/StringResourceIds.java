/*
 * Groups string ids as non-final static ints under lettered names, so code elsewhere can reassign
 * any of them at runtime.
 */
package app.resources2;

public abstract class StringResourceIds extends R.StringResourceIds {
    /**
     * Values rise but skip: STRING_d is ...083 while STRING_e is ...089, so an id cannot be
     * computed by adding an offset to STRING_a.
     */
    public static int STRING_a = 2131886080;
    public static int STRING_b = 2131886081;
    public static int STRING_c = 2131886082;
    public static int STRING_d = 2131886083;
    public static int STRING_e = 2131886089;
    public static int STRING_f = 2131886091;
    public static int STRING_g = 2131886092;
    public static int STRING_h = 2131886093;
    public static int STRING_i = 2131886095;
    public static int STRING_j = 2131886103;
    public static int STRING_k = 2131886104;
    public static int STRING_l = 2131886105;
    public static int STRING_m = 2131886106;
    public static int STRING_n = 2131886107;
    public static int STRING_o = 2131886108;
    public static int STRING_p = 2131886109;
    public static int STRING_q = 2131886114;
}
