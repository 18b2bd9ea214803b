/*
 * Holds four lambda values that nest into one login view. loginColumnContent passes
 * headerRowContent to p_2.a, and headerRowContent passes boxContent and messageColumnContent on,
 * so boxImage and boxOverlayImage sit beside the loginViewMessage text, with a loginButtonText
 * entry tied to LoginClickActionCallback below. Each value is built once, when the object is first
 * used, and each run reads its strings through the Context that composer.d returns.
 */
package app.savedsearches.widget

import L2.r_2
import T2.p_2
import T2.q_2
import T2.t_2
import android.content.Context
import com.valdadex.valdadex.widget.LoginClickActionCallback
import resources.Colors
import resources.Drawables
import resources.Strings

object SavedSearchesWidgetLoginViewSingletons {
    val boxContent: Function2<O0.l_2, Int, Unit> =
        W0.c_2.c(703143961, false, { composer: O0.l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.k()) {
                composer.M()
            } else {
                L2.u_2.a(L2.u_2.b(Drawables.boxImage), null, null, 0, null, composer, 56, 28)
                val overlayModifier = T2.n_2.f(r_2.a_5, 0.0f, 0.0f, 0.0f, S1.h_2.i(8), 7, null)
                // The last argument is 28 where the third argument is null and 24 where it carries
                // overlayModifier; the two differ only in the bit worth 4, which follows that
                // third slot.
                L2.u_2.a(L2.u_2.b(Drawables.boxOverlayImage), null, overlayModifier, 0, null, composer, 56, 24)
            }
        })

    val messageColumnContent: Function3<T2.d_2, O0.l_2, Int, Unit> =
        W0.c_2.c(-1637731071, false, { column: T2.d_2, composer: O0.l_2, changed: Int ->
            val text = (composer.d(L2.k_2.b()) as Context).getString(Strings.loginViewMessage)
            // 126 is 0b1111110, one set bit for each of the six null arguments after the color, so
            // only messageTextColor is given.
            val style = X2.i_2(Y2.c_2.a(Colors.messageTextColor), null, null, null, null, null, null, 126, null)
            X2.h_2.a(text, null, style, 0, composer, 0, 10)
        })

    val headerRowContent: Function3<q_2, O0.l_2, Int, Unit> =
        W0.c_2.c(-1948875209, false, { row: q_2, composer: O0.l_2, changed: Int ->
            val alignment = T2.a_2.c.a()
            val singletons = SavedSearchesWidgetLoginViewSingletons
            T2.b_2.a(null, alignment, singletons.boxContent, composer, T2.a_2.d shl 3 or 0x180, 1)
            t_2.a(T2.s_2.f(r_2.a_5, S1.h_2.i(16)), composer, 0, 0)
            T2.c_2.a(null, 0, 0, singletons.messageColumnContent, composer, 3072, 7)
        })

    val loginColumnContent: Function3<T2.d_2, O0.l_2, Int, Unit> =
        W0.c_2.c(2017841179, false, { column: T2.d_2, composer: O0.l_2, changed: Int ->
            val modifierCompanion = r_2.a_5
            val rowModifier = T2.s_2.h(modifierCompanion)
            val alignmentCompanion = T2.a_2.c
            p_2.a(
                rowModifier,
                alignmentCompanion.b(),
                alignmentCompanion.d(),
                SavedSearchesWidgetLoginViewSingletons.headerRowContent,
                composer,
                3072,
                0
            )
            t_2.a(T2.s_2.d(modifierCompanion, S1.h_2.i(32)), composer, 0, 0)
            // The zero arguments line up with the masks: the inner call passes 0.0f second with
            // mask 2, the outer passes 0.0f first with mask 1.
            val buttonModifier = T2.n_2.d(
                T2.n_2.d(modifierCompanion, S1.h_2.i(16), 0.0f, 2, null),
                0.0f,
                S1.h_2.i(4),
                1,
                null
            )
            val buttonColors = L2.f_2.a.a(
                Y2.c_2.a(Colors.buttonBackgroundColor),
                Y2.c_2.a(Colors.buttonContentColor),
                composer,
                L2.f_2.b shl 6 or 0x48,
                0
            )
            val text = (composer.d(L2.k_2.b()) as Context).getString(Strings.loginButtonText)
            // The callback is bound by its class object plus M2.e_2.a(), not by an instance, the
            // same pairing the home icon uses in SavedSearchesWidgetSingletons.
            val loginAction = O2.f_2.a(LoginClickActionCallback::class.java, M2.e_2.a())
            L2.g_2.a(text, loginAction, buttonModifier, false, null, buttonColors, 0, composer, L2.e_2.c shl 15 or 0x40, 88)
        })
}
