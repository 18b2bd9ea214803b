/*
 * Exposes the view model's onEvent as a bound function under a second name.
 */
package app.syi.edit

internal val SyiViewModel.publishEvent: (SyiEditEvent) -> Unit get() = this::onEvent
