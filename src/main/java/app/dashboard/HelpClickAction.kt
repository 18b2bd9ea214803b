/*
 * Forwards ScreenEvent.TextSearchClick to onEvent each time it is invoked.
 */
package app.dashboard

import app.home.sections.ScreenEvent

/**
 * Handles text search click.
 */
internal class HelpClickAction(
    private val onEvent: (ScreenEvent) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(ScreenEvent.TextSearchClick)
}
