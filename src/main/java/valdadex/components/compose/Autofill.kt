package valdadex.components.compose

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

/**
 * Adds a bounds observer to the modifier chain that includes the bounds in the autofill node. Also
 * adds the node to the autofill tree.
 */
@OptIn(ExperimentalComposeUiApi::class)
public fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit
): Modifier = composed {
    // composed gives each call site its own autofill node instead of one shared by every use of
    // the modifier.
    val autofill = LocalAutofill.current
    val autofillNode = AutofillNode(autofillTypes, onFill = onFill)
    LocalAutofillTree.current += autofillNode
    onGloballyPositioned {
        // Bounds in window are refreshed on every layout pass so the autofill popup is anchored to
        // the field's current position.
        autofillNode.boundingBox = it.boundsInWindow()
    }.onFocusChanged {
        // Without an autofill service this is a no-op. Otherwise, autofill is requested on focus
        // and cancelled on focus loss.
        if (autofill != null) {
            if (it.isFocused) {
                autofill.requestAutofillForNode(autofillNode)
            } else {
                autofill.cancelAutofillForNode(autofillNode)
            }
        }
    }
}
