package app.listing

/**
 * Derived flags combine fields of this state only. Payment info shows only when buying is
 * unavailable, and never for Valdadex shop items.
 */
data class VipExpandableRowsState(
    val isPreview: Boolean = false,
    val sellerId: Int = -1,
    val itemId: Int = -1,
    val isLoading: Boolean = false,
    val sellerIsMe: Boolean = false,
    val isShopItem: Boolean = false,
    val isEvbeNoItem: Boolean = false,
    val price: Int = 0,
    val itemQuantity: Int = 0,
    val authenticatedState: AuthenticatedState = AuthenticatedState(),
    val paymentsState: PaymentsState = PaymentsState(),
    val pickUpState: PickUpState = PickUpState(),
    val shippingState: ShippingState = ShippingState(),
) {
    fun canBuy(): Boolean {
        return authenticatedState.isFeatureEnabled && authenticatedState.isAuthenticated
    }
    fun canMakeOffer(): Boolean {
        return authenticatedState.isFeatureEnabled && authenticatedState.isAuthenticationRequired
    }
    fun shouldShowPayment(): Boolean {
        return !isEvbeNoItem && paymentsState.isBrameLinAvailable && !canBuy()
    }
    /**
     * True for shop items that are not Valdadex shop items.
     */
    fun isShopItemOnly(): Boolean {
        return isShopItem && !isEvbeNoItem
    }

}
