/*
 * Adds 8 dp of top padding to a Modifier; as a (Modifier) -> Modifier object it can be handed to
 * applyIf, as StartScreenButtonsSection does, to pad only conditionally.
 */
package app.dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Adds top padding for action buttons.
 */
internal object ButtonPaddingModifier : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier) = applyPadding(modifier)

    /**
     * Appends the padding to the incoming chain, so the caller's earlier modifiers are kept.
     */
    fun applyPadding(modifier: Modifier) = modifier.padding(top = 8.dp)
}
