/*
 * Defines a closed set of listing events: cases without a payload are data objects, while the
 * cases that carry a player, category id, page number or login link are data classes.
 */
package com.valdadex.valdadex.screens.listing

import home.Link
import media.Player

/**
 * Being sealed, its subtypes are limited to this module and package, so a when over ListingEvent
 * can be exhaustive without an else branch.
 */
internal sealed interface ListingEvent {
    data object Refresh : ListingEvent
    data object RestartListingClick : ListingEvent
    data object WithdrawItemListingClick : ListingEvent
    data object EditListingClick : ListingEvent
    data object MoreClick : ListingEvent
    data object SellSimilarClick : ListingEvent
    data object ReportListingClick : ListingEvent
    data class PlayerCreated(val player: Player) : ListingEvent
    data object AdInspectorClick : ListingEvent
    data class CategoryClick(val categoryId: Int) : ListingEvent
    data class PageChanged(val page: Int) : ListingEvent
    data object ScrolledToEnd : ListingEvent
    data object OnInitialDataLoadDone : ListingEvent
    data class LoginActionEvent(val loginAction: Link) : ListingEvent
    data object ItemPushReceived : ListingEvent
    data object OnViewCreated : ListingEvent
    data object OnFullDataLoadDone : ListingEvent
    data object BackClick : ListingEvent

}
