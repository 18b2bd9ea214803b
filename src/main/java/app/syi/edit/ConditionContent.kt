/*
 * Shows the condition given by isNew; a click opens the view model's condition picker.
 */
package app.syi.edit

import androidx.compose.runtime.Composable

@Composable
internal fun ConditionContent(isNew: Boolean, fragment: SyiEditFragment) {
    ConditionView(
        isNew = isNew,
        onClick = fragment.viewModel.openConditionPicker
    )
}
