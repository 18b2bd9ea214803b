/*
 * Exposes the view model's onEvent as a function value bound to it.
 */
package app.syi.edit

internal val SyiViewModel.onEvent: (SyiEditEvent) -> Unit get() = this::onEvent
