/*
 * Renders the attribute list and sends each selected attribute to the view model's value picker.
 */
package app.syi.edit

import androidx.compose.runtime.Composable

@Composable
internal fun AttributesPickerContent(attributes: List<AttributeData>, fragment: SyiEditFragment) {
    AttributesView(
        attributes = attributes,
        onAttributeSelected = fragment.viewModel.openAttributeValuePicker
    )
}
