/*
 * Composable that shows the image search icon button, handing it a callback that emits
 * ScreenEvent.ImageSearchClick through onEvent.
 */
package app.dashboard

import androidx.compose.runtime.Composable
import app.home.sections.ScreenEvent

/**
 * Renders the image search icon button.
 */
internal class ContactButtonSection(
    private val onEvent: (ScreenEvent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showImageSearchIconButton { onEvent(ScreenEvent.ImageSearchClick) }
    }
}
