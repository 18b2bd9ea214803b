/*
 * Composable for the popular sellers row that also reports the section as viewed. The sellers list
 * comes in separately, while the follow, item and title callbacks come from the section.
 */
package app.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.home.sections.PopularSellersSection
import app.home.sections.ScreenEvent
import app.home.sections.SectionType
import app.home.sections.StartState
import app.sellers.lazyPopularSellersRow
import kotlinx.collections.immutable.PersistentList

/**
 * Popular sellers section with tracking.
 */
internal class PopularSellersContent(
    private val state: StartState,
    private val onEvent: (ScreenEvent) -> Unit,
    private val sellers: PersistentList<PopularSellerData>,
    private val section: PopularSellersSection
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Keyed on state.onViewKey, so OnView(PopularSellers) is sent on first composition and
        // again whenever the key changes, not on every recomposition.
        LaunchedEffect(state.onViewKey) { onEvent(ScreenEvent.OnView(SectionType.PopularSellers)) }
        // The section's clickAction is wired to title clicks.
        lazyPopularSellersRow(
            popularSellers = sellers,
            onFollowClick = section.followClickAction,
            onItemClick = section.itemClickAction,
            onTitleClick = section.clickAction
        )
    }
}
