package app.dashboard

import app.home.sections.ScreenEvent
import app.home.sections.SectionType

/**
 * Reports that the last search section was viewed.
 */
internal class LastSearchClickAction(
    private val onEvent: (ScreenEvent) -> Unit
) : () -> Unit {
    /**
     * Emits a view event for LastSearch, not a click event.
     */
    override fun invoke() = onEvent(ScreenEvent.OnView(SectionType.LastSearch))
}
