/*
 * Holds shopping cart state, with defaults of an empty cart and a userId of -1.
 */
package app.pribelia

data class ShoppingCartState(
    val isLoading: Boolean = false,
    val userId: Int = -1,
    val items: List<CartItemState> = emptyList(),
    val shoppingCartUrl: String = "",
    val currency: String = ""
) {
    /**
     * Set once from items when an instance is built, so each copy recounts it.
     */
    val itemCount: Int = items.size

    fun hasItem(listingId: Int?): Boolean =
        listingId != null && items.any { it.id == listingId }
}
