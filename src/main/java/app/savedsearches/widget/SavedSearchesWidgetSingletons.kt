/*
 * Holds one lambda, headerRowContent, that lays out the widget's title row: a home icon bound to
 * HomeClickActionCallback when a value read through composer.d passes a threshold, then the
 * widgetTitle text, a t_2.a call, and trailingIcon tinted with titleColor. The check runs on each
 * call, so the same lambda yields a different row as that value changes.
 */
package app.savedsearches.widget

import L2.r_2
import T2.q_2
import T2.t_2
import android.content.Context
import com.valdadex.valdadex.widget.HomeClickActionCallback
import resources.Colors
import resources.Drawables
import resources.Strings

object SavedSearchesWidgetSingletons {
    /**
     * composer.W(1201433603) here and composer.Q() after the if enclose the whole branch, so both
     * run whether or not the icon is drawn.
     */
    val headerRowContent: Function3<q_2, O0.l_2, Int, Unit> =
        W0.c_2.c(2017513528, false, { row: q_2, composer: O0.l_2, changed: Int ->
            composer.W(1201433603)
            // The clickable home icon is only shown when the widget is wider than 190dp.
            if (S1.h_2.h(S1.k_2.h((composer.d(L2.k_2.d()) as S1.k_2).k()), S1.h_2.i(190)) > 0) {
                // The icon and the t_2.a call after it are both inside this branch, so when it is
                // skipped the title starts the row with neither.
                val modifierCompanion = r_2.a_5
                val homeIconModifier = M2.b_2.a(
                    T2.s_2.e(modifierCompanion, S1.h_2.i(32)),
                    O2.f_2.a(HomeClickActionCallback::class.java, M2.e_2.a())
                )
                L2.u_2.a(L2.u_2.b(Drawables.homeIcon), null, homeIconModifier, 0, null, composer, 56, 24)
                t_2.a(T2.s_2.f(modifierCompanion, S1.h_2.i(16)), composer, 0, 0)
            }
            composer.Q()

            val text = (composer.d(L2.k_2.b()) as Context).getString(Strings.widgetTitle)
            // 104 is 0b1101000, with set bits for the null arguments at positions 3, 5 and 6; the
            // color, the size 16 through w_2.h and v_2.b, and the two X2 values fill the other
            // slots.
            val textStyle = X2.i_2(
                Y2.c_2.a(Colors.titleColor),
                v_2.b(w_2.h(16)),
                X2.d_2.c(X2.d_2.b.a()),
                null,
                X2.e_2.f(X2.e_2.b.a()),
                null,
                null,
                104,
                null
            )
            X2.h_2.a(text, null, textStyle, 1, composer, 3072, 2)
            // row.a is the only use of the row parameter; this call sits between the title and
            // trailingIcon.
            t_2.a(row.a(r_2.a_5), composer, 0, 0)
            // The tint uses Colors.titleColor, the same color as the title text, so both follow
            // any change to it.
            L2.u_2.a(
                L2.u_2.b(Drawables.trailingIcon),
                null,
                null,
                0,
                L2.h_2.b.a(Y2.c_2.a(Colors.titleColor)),
                composer,
                L2.h_2.c shl 12 or 0x38,
                12
            )
        })
}
