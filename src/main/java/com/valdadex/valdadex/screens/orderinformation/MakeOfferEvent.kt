/*
 * A closed set of events, so a when over it can be exhaustive. The five data objects carry
 * nothing, and the six data classes carry the action, item, email, phone number or tab index they
 * act on.
 */
package com.valdadex.valdadex.screens.orderinformation

/**
 * User events of the order information screen, handled by OrderInformationViewModel.onEvent.
 */
sealed interface MakeOfferEvent {
    data object Init : MakeOfferEvent
    data object OpenItem : MakeOfferEvent
    data object OpenMap : MakeOfferEvent
    data object OpenDetails : MakeOfferEvent
    data object CollectionPointSelected : MakeOfferEvent
    /**
     * Wraps a ListingState action so shipping-section actions travel the same event path.
     */
    data class ShippingActionEvent(val action: ListingState) : MakeOfferEvent
    data class ActionSelected(val action: OrderInformationAction) : MakeOfferEvent
    data class PrimaryActionSelected(val item: OrderActionItem) : MakeOfferEvent
    data class OpenBuyer(val email: String) : MakeOfferEvent
    data class OpenPhone(val phoneNumber: String) : MakeOfferEvent
    data class TabSelected(val index: Int) : MakeOfferEvent
}
