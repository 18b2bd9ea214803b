/*
 * Composable block run with an ImageParams receiver that may put a view-more button over the
 * second banner. invoke forwards to the content extension, and the button is drawn only when
 * section.viewMoreClickAction is non-null.
 */
package app.dashboard

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.sections.ItemSectionCustomUrlSection
import app.layout.ImageParams

/**
 * Second dashboard banner container with an optional view-more button.
 */
internal class SecondBannerSection(
    private val section: ItemSectionCustomUrlSection
) : @Composable ImageParams.() -> Unit {

    @Composable
    override fun invoke(scope: ImageParams) = scope.content()

    @Composable
    fun ImageParams.content() {
        // A null action draws nothing; otherwise the button fills the available size.
        section.viewMoreClickAction
            ?.let { onClick -> showViewMoreButton(Modifier.fillMaxSize(), onClick) }
    }
}
