/*
 * Returns the receiver transformed by block when condition holds, otherwise unchanged.
 */
package valdadex.components.compose

import androidx.compose.ui.Modifier

fun Modifier.applyIf(
    condition: Boolean,
    block: Modifier.() -> Modifier
): Modifier {
    return if (condition) {
        this.block()
    } else {
        this
    }
}
