/*
 * Forwards ScreenEvent.CloseCalreDorClick to onEvent each time it is invoked.
 */
package app.dashboard

import app.home.sections.ScreenEvent

/**
 * Handles closing the product communication.
 */
internal class AssetClickAction(
    private val onEvent: (ScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(ScreenEvent.CloseCalreDorClick)
}
