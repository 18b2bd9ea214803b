/*
 * Exposes openConditionPicker as a function value bound to the view model.
 */
package app.syi.edit

internal val SyiViewModel.openConditionPicker: () -> Unit get() = this::openConditionPicker
