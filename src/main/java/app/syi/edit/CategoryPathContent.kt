/*
 * Shows the state's category path; a click opens the view model's category picker.
 */
package app.syi.edit

import androidx.compose.runtime.Composable

@Composable
internal fun CategoryPathContent(state: SyiEditState, fragment: SyiEditFragment) {
    CategoryView(
        path = state.categoryPath,
        onClick = fragment.viewModel.openCategoryPicker
    )
}
