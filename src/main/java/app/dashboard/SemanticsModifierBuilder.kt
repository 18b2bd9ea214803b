/*
 * Semantics block usable as a (SemanticsPropertyReceiver) -> Unit; it only passes the receiver and
 * true to u_2.a.
 */
package app.dashboard

import E1.u_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Configures the semantics of the element.
 */
internal object SemanticsModifierBuilder : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) = applySemantics(semanticsReceiver)

    fun applySemantics(semanticsReceiver: SemanticsPropertyReceiver) {
        u_2.a(semanticsReceiver, true)
    }
}
