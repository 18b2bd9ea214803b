/*
 * Composable that calls showViewMoreButton for the last search section, filling the available
 * size. Unlike the banner sections, it calls it unconditionally with section.viewMoreClickAction.
 */
package app.dashboard

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.sections.LastSearchCompactSection

/**
 * View-more button content for the last search section.
 */
internal class ItemsColumnContent(
    private val section: LastSearchCompactSection
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showViewMoreButton(Modifier.fillMaxSize(), section.viewMoreClickAction)
    }
}
