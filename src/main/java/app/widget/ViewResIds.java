/*
 * Maps letter-named public static fields to view ids, giving callers one field name per view.
 * There are four groups: lowercase A to Z, their Alt twins, uppercase A to Z, and seven uppercase
 * Alt twins for A to G. None of the fields is final, so each holds its resource id only until some
 * code assigns a different one, and readers see the current value. The @IdRes annotation lets
 * Android Lint flag an assignment of an int that is not an id resource.
 */
package app.widget;

import androidx.annotation.IdRes;

public abstract class ViewResIds {
    /**
     * The letter in each name matches the suffix of its row_col id, from viewIdLowerA for
     * row_col_a through viewIdLowerZ for row_col_z, so the field for a letter can be found by that
     * letter alone.
     */
    @IdRes public static int viewIdLowerA     = R.id.row_col_a;
    @IdRes public static int viewIdLowerB     = R.id.row_col_b;
    @IdRes public static int viewIdLowerC     = R.id.row_col_c;
    @IdRes public static int viewIdLowerD     = R.id.row_col_d;
    @IdRes public static int viewIdLowerE     = R.id.row_col_e;
    @IdRes public static int viewIdLowerF     = R.id.row_col_f;
    @IdRes public static int viewIdLowerG     = R.id.row_col_g;
    @IdRes public static int viewIdLowerH     = R.id.row_col_h;
    @IdRes public static int viewIdLowerI     = R.id.row_col_i;
    @IdRes public static int viewIdLowerJ     = R.id.row_col_j;
    @IdRes public static int viewIdLowerK     = R.id.row_col_k;
    @IdRes public static int viewIdLowerL     = R.id.row_col_l;
    @IdRes public static int viewIdLowerM     = R.id.row_col_m;
    @IdRes public static int viewIdLowerN     = R.id.row_col_n;
    @IdRes public static int viewIdLowerO     = R.id.row_col_o;
    @IdRes public static int viewIdLowerP     = R.id.row_col_p;
    @IdRes public static int viewIdLowerQ     = R.id.row_col_q;
    @IdRes public static int viewIdLowerR     = R.id.row_col_r;
    @IdRes public static int viewIdLowerS     = R.id.row_col_s;
    @IdRes public static int viewIdLowerT     = R.id.row_col_t;
    @IdRes public static int viewIdLowerU     = R.id.row_col_u;
    @IdRes public static int viewIdLowerV     = R.id.row_col_v;
    @IdRes public static int viewIdLowerW     = R.id.row_col_w;
    @IdRes public static int viewIdLowerX     = R.id.row_col_x;
    @IdRes public static int viewIdLowerY     = R.id.row_col_y;
    @IdRes public static int viewIdLowerZ     = R.id.row_col_z;

    /**
     * Each Alt field pairs with the same letter above and points at that id's _alt counterpart,
     * for example viewIdLowerCAlt is row_col_c_alt against viewIdLowerC's row_col_c.
     */
    @IdRes public static int viewIdLowerAAlt  = R.id.row_col_a_alt;
    @IdRes public static int viewIdLowerBAlt  = R.id.row_col_b_alt;
    @IdRes public static int viewIdLowerCAlt  = R.id.row_col_c_alt;
    @IdRes public static int viewIdLowerDAlt  = R.id.row_col_d_alt;
    @IdRes public static int viewIdLowerEAlt  = R.id.row_col_e_alt;
    @IdRes public static int viewIdLowerFAlt  = R.id.row_col_f_alt;
    @IdRes public static int viewIdLowerGAlt  = R.id.row_col_g_alt;
    @IdRes public static int viewIdLowerHAlt  = R.id.row_col_h_alt;
    @IdRes public static int viewIdLowerIAlt  = R.id.row_col_i_alt;
    @IdRes public static int viewIdLowerJAlt  = R.id.row_col_j_alt;
    @IdRes public static int viewIdLowerKAlt  = R.id.row_col_k_alt;
    @IdRes public static int viewIdLowerLAlt  = R.id.row_col_l_alt;
    @IdRes public static int viewIdLowerMAlt  = R.id.row_col_m_alt;
    @IdRes public static int viewIdLowerNAlt  = R.id.row_col_n_alt;
    @IdRes public static int viewIdLowerOAlt  = R.id.row_col_o_alt;
    @IdRes public static int viewIdLowerPAlt  = R.id.row_col_p_alt;
    @IdRes public static int viewIdLowerQAlt  = R.id.row_col_q_alt;
    @IdRes public static int viewIdLowerRAlt  = R.id.row_col_r_alt;
    @IdRes public static int viewIdLowerSAlt  = R.id.row_col_s_alt;
    @IdRes public static int viewIdLowerTAlt  = R.id.row_col_t_alt;
    @IdRes public static int viewIdLowerUAlt  = R.id.row_col_u_alt;
    @IdRes public static int viewIdLowerVAlt  = R.id.row_col_v_alt;
    @IdRes public static int viewIdLowerWAlt  = R.id.row_col_w_alt;
    @IdRes public static int viewIdLowerXAlt  = R.id.row_col_x_alt;
    @IdRes public static int viewIdLowerYAlt  = R.id.row_col_y_alt;
    @IdRes public static int viewIdLowerZAlt  = R.id.row_col_z_alt;

    /**
     * Unlike the lowercase group, the uppercase letters do not follow the resource names: they mix
     * addrcard, qr_addrcard, customwidget and selndr views in no alphabetical order, so
     * viewIdUpperD is contactMail while viewIdUpperG is contactLocation. Look up the field's value
     * rather than inferring it from its letter.
     */
    @IdRes public static int viewIdUpperA     = R.id.widget_addrcard_contactName;
    @IdRes public static int viewIdUpperB     = R.id.widget_addrcard_contactAddr;
    @IdRes public static int viewIdUpperC     = R.id.widget_addrcard_contactPhone;
    @IdRes public static int viewIdUpperD     = R.id.widget_addrcard_contactMail;
    @IdRes public static int viewIdUpperE     = R.id.widget_customwidget_buttonAlpha;
    @IdRes public static int viewIdUpperF     = R.id.widget_customwidget_buttonDelta;
    @IdRes public static int viewIdUpperG     = R.id.widget_addrcard_contactLocation;
    @IdRes public static int viewIdUpperH     = R.id.widget_addrcard_contactPhoneTitle;
    /**
     * viewIdUpperI is the addrcard phone container, sitting between addrcard fields H and Z rather
     * than with the qr_addrcard containers that follow.
     */
    @IdRes public static int viewIdUpperI     = R.id.widget_addrcard_contactPhoneContainer;
    /**
     * From here through Y, apart from V, the ids come from the qr_addrcard layout: containers,
     * titles and values for name, mail, phone, address and location.
     */
    @IdRes public static int viewIdUpperJ     = R.id.widget_qr_addrcard_contactLocation;
    @IdRes public static int viewIdUpperK     = R.id.widget_qr_addrcard_contactMail;
    @IdRes public static int viewIdUpperL     = R.id.widget_qr_addrcard_contactNameContainer;
    @IdRes public static int viewIdUpperM     = R.id.widget_qr_addrcard_contactMailContainer;
    @IdRes public static int viewIdUpperN     = R.id.widget_qr_addrcard_contactPhoneContainer;
    @IdRes public static int viewIdUpperO     = R.id.widget_qr_addrcard_contactName;
    @IdRes public static int viewIdUpperP     = R.id.widget_qr_addrcard_contactAddrContainer;
    @IdRes public static int viewIdUpperQ     = R.id.widget_qr_addrcard_contactNameTitle;
    @IdRes public static int viewIdUpperR     = R.id.widget_qr_addrcard_contactMailTitle;
    @IdRes public static int viewIdUpperS     = R.id.widget_qr_addrcard_contactPhoneTitle;
    @IdRes public static int viewIdUpperT     = R.id.widget_qr_addrcard_contactPhone;
    @IdRes public static int viewIdUpperU     = R.id.widget_qr_addrcard_contactAddr;
    /**
     * viewIdUpperV alone points at a selndr view.
     */
    @IdRes public static int viewIdUpperV     = R.id.widget_selndr_buttonOne;
    @IdRes public static int viewIdUpperW     = R.id.widget_qr_addrcard_contactLocationContainer;
    @IdRes public static int viewIdUpperX     = R.id.widget_qr_addrcard_contactLocationTitle;
    @IdRes public static int viewIdUpperY     = R.id.widget_qr_addrcard_contactAddrTitle;
    /**
     * viewIdUpperZ goes back to the plain addrcard layout for its mail title.
     */
    @IdRes public static int viewIdUpperZ     = R.id.widget_addrcard_contactMailTitle;


    /**
     * Only A through G have Alt twins; each points at the widget_alt_ version of the same view its
     * uppercase partner names, so viewIdUpperEAlt is widget_alt_customwidget_buttonAlpha for
     * viewIdUpperE's widget_customwidget_buttonAlpha. There is no Alt field for H onward.
     */
    @IdRes public static int viewIdUpperAAlt  = R.id.widget_alt_addrcard_contactName;
    @IdRes public static int viewIdUpperBAlt  = R.id.widget_alt_addrcard_contactAddr;
    @IdRes public static int viewIdUpperCAlt  = R.id.widget_alt_addrcard_contactPhone;
    @IdRes public static int viewIdUpperDAlt  = R.id.widget_alt_addrcard_contactMail;
    @IdRes public static int viewIdUpperEAlt  = R.id.widget_alt_customwidget_buttonAlpha;
    @IdRes public static int viewIdUpperFAlt  = R.id.widget_alt_customwidget_buttonDelta;
    @IdRes public static int viewIdUpperGAlt  = R.id.widget_alt_addrcard_contactLocation;
}
