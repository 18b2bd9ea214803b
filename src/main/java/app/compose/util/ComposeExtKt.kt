package app.compose.util

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

/**
 * Allows to attach a composable to the autofill tree.
 *
 * @param autofillTypes A list of AutofillType which describes this composable.
 * @param onFill A function to be called when the text of this node is filled by Autofill service.
 */
@ExperimentalComposeUiApi
@RequiresApi(Build.VERSION_CODES.O)
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit
): Modifier = composed {
    val autofill = LocalAutofill.current

    val autofillNode = AutofillNode(
        autofillTypes = autofillTypes,
        onFill = onFill
    )

    // Registering the node lets the autofill service deliver filled text to onFill.
    LocalAutofillTree.current += autofillNode

    this
        .onGloballyPositioned {
            // Bounds are refreshed on every layout so the service anchors its suggestions to the
            // current position.
            autofillNode.boundingBox = it.boundsInRoot()
        }
        .onFocusChanged {
            // LocalAutofill is null when autofill is unavailable, so focus changes then do
            // nothing.
            autofill?.run {
                if (it.isFocused) {
                    // Requests on focus and cancels on losing it, so suggestions only appear for
                    // the focused field.
                    requestAutofillForNode(autofillNode)
                } else {
                    cancelAutofillForNode(autofillNode)
                }
            }
        }
}
