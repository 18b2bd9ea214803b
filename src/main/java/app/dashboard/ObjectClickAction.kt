/*
 * Forwards ScreenEvent.CalreDorClick to onEvent each time it is invoked.
 */
package app.dashboard

import app.home.sections.ScreenEvent

/**
 * Handles product communication click.
 */
internal class ObjectClickAction(
    private val onEvent: (ScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(ScreenEvent.CalreDorClick)
}
