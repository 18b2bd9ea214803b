package app.dashboard

import app.home.sections.ScreenEvent
import app.home.sections.SectionType

/**
 * Reports that the ideas section was viewed.
 */
internal class IdeasSelectedAction(
    private val onEvent: (ScreenEvent) -> Unit
) : () -> Unit {
    /**
     * Emits only a view event for the Ideas section, never a click.
     */
    override fun invoke() = onEvent(ScreenEvent.OnView(SectionType.Ideas))
}
