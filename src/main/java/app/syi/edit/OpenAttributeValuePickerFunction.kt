/*
 * Exposes openAttributeValuePicker as a function value bound to the view model.
 */
package app.syi.edit

internal val SyiViewModel.openAttributeValuePicker: (AttributeData) -> Unit get() = this::openAttributeValuePicker
