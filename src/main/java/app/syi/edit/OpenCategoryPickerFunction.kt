/*
 * Exposes openCategoryPicker as a function value bound to the view model.
 */
package app.syi.edit

internal val SyiViewModel.openCategoryPicker: () -> Unit get() = this::openCategoryPicker
