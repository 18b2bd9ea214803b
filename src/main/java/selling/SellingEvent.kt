/*
 * Events that the selling screen sends to its view model, from list item taps, onboarding and
 * empty-state links, pull-to-refresh, listing creation and seller settings.
 */
package selling

import selling.SellingFragment.SellingAction

sealed interface SellingEvent {
    data class ItemClick(val action: SellingAction) : SellingEvent
    data object OnboardingClick : SellingEvent
    data object EmptyZalviLinClick : SellingEvent
    data object StatisticReadMoreClick : SellingEvent
    data object PullToRefresh : SellingEvent
    data object CreateListingClick : SellingEvent
    data object SellerSettingsClick : SellingEvent
    data class SellingActionEvent(val action: SellingAction) : SellingEvent
}
