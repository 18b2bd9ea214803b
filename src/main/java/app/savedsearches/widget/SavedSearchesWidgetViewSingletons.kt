/*
 * Holds the lambdas for the widget's main view, laid out like the login view: widgetColumnContent
 * passes headerRowContent to p_2.a, which places boxContent and messageColumnContent, showing
 * widgetViewMessage. Unlike the login view it ends after the header row, with no further t_2.a
 * call and no action binding. emptyContent draws nothing.
 */
package app.savedsearches.widget

import L2.r_2
import T2.p_2
import T2.q_2
import T2.t_2
import android.content.Context
import resources.Colors
import resources.Drawables
import resources.Strings

object SavedSearchesWidgetViewSingletons {
    /**
     * Repeats the login view's boxContent steps under its own key 2085742377; each object keeps
     * its own copy, so a change to one box does not reach the other.
     */
    val boxContent: Function2<O0.l_2, Int, Unit> =
        W0.c_2.c(2085742377, false, { composer: O0.l_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.k()) {
                composer.M()
            } else {
                L2.u_2.a(L2.u_2.b(Drawables.boxImage), null, null, 0, null, composer, 56, 28)
                val overlayModifier = T2.n_2.f(r_2.a_5, 0.0f, 0.0f, 0.0f, S1.h_2.i(8), 7, null)
                L2.u_2.a(L2.u_2.b(Drawables.boxOverlayImage), null, overlayModifier, 0, null, composer, 56, 24)
            }
        })

    /**
     * Differs from the login view's message only in the string, Strings.widgetViewMessage, and its
     * key; the cast throws unless composer.d yields a Context.
     */
    val messageColumnContent: Function3<T2.d_2, O0.l_2, Int, Unit> =
        W0.c_2.c(589902865, false, { column: T2.d_2, composer: O0.l_2, changed: Int ->
            val text = (composer.d(L2.k_2.b()) as Context).getString(Strings.widgetViewMessage)
            val style = X2.i_2(Y2.c_2.a(Colors.messageTextColor), null, null, null, null, null, null, 126, null)
            X2.h_2.a(text, null, style, 0, composer, 0, 10)
        })

    val headerRowContent: Function3<q_2, O0.l_2, Int, Unit> =
        W0.c_2.c(800474951, false, { row: q_2, composer: O0.l_2, changed: Int ->
            val alignment = T2.a_2.c.a()
            // The box and message come from this object, not
            // SavedSearchesWidgetLoginViewSingletons, so the main view shows widgetViewMessage
            // even though the calls match.
            val singletons = SavedSearchesWidgetViewSingletons
            T2.b_2.a(null, alignment, singletons.boxContent, composer, T2.a_2.d shl 3 or 0x180, 1)
            t_2.a(T2.s_2.f(r_2.a_5, S1.h_2.i(16)), composer, 0, 0)
            T2.c_2.a(null, 0, 0, singletons.messageColumnContent, composer, 3072, 7)
        })

    val widgetColumnContent: Function3<T2.d_2, O0.l_2, Int, Unit> =
        W0.c_2.c(1437596971, false, { column: T2.d_2, composer: O0.l_2, changed: Int ->
            val rowModifier = T2.s_2.h(r_2.a_5)
            val alignmentCompanion = T2.a_2.c
            // The row gets the same modifier and the same two alignments as the login view's
            // header row.
            p_2.a(
                rowModifier,
                alignmentCompanion.b(),
                alignmentCompanion.d(),
                SavedSearchesWidgetViewSingletons.headerRowContent,
                composer,
                3072,
                0
            )
        })

    /**
     * Keeps the same check as boxContent: when changed masked by 0xb is 2 and composer.k() is true
     * it calls composer.M(), and otherwise it returns without any call.
     */
    val emptyContent: Function2<O0.l_2, Int, Unit> =
        W0.c_2.c(-1161109220, false, { composer: O0.l_2, changed: Int ->
            // Renders nothing.
            if ((changed and 0xb) == 2 && composer.k()) {
                composer.M()
            }
        })
}
