/*
 * Wraps Compose's clickable so that each tap goes to a handler from newEventsCutter, and that
 * handler decides when the caller's onClick runs. The composed factory builds the handler, a
 * ripple and an interaction source for each element that uses the modifier, and remember keeps the
 * handler and the source across recompositions. newEventsCutter is the single place that picks the
 * ClickHandler implementation. multipleEventsCutter hands such a handler straight to composable
 * content.
 */
package valdadex.components.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

// Clickable with a ripple whose clicks are passed through a [ClickHandler] before [onClick] runs
fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    hasBorder: Boolean = true,
    borderWidth: Dp = Dp.Unspecified,
    onClick: () -> Unit,
) = composed(
    inspectorInfo =
    debugInspectorInfo {
        // Only these four arguments appear in the inspector, under the plain clickable name.
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    },
    factory = {
        val multipleEventsCutter = remember { ClickHandler.Companion.`$$INSTANCE`.newEventsCutter() }
        val indication =
            ripple(
                bounded = hasBorder,
                radius = borderWidth,
                color = MaterialTheme.appColors.surface,
            )
        val interactionSource = remember { MutableInteractionSource() }

        Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = {
                multipleEventsCutter.setCallback {
                    // This runs only when the handler invokes the callback passed to setCallback,
                    // so the ClickHandler decides whether and when a tap reaches the caller.
                    onClick()
                }
            },
        )
    },
)

/**
 * Declared on the companion, so call sites reach it through ClickHandler.Companion; each call
 * constructs a new ThrottledSubmitter.
 */
fun ClickHandler.Companion.newEventsCutter(): ClickHandler {
    return ThrottledSubmitter()
}

/**
 * Returns whatever content returns. The handler is not wrapped in remember here, so each
 * composition of this call creates a new one.
 */
@Composable
fun <T> multipleEventsCutter(content: @Composable (ClickHandler) -> T): T = content(ClickHandler.Companion.`$$INSTANCE`.newEventsCutter())
