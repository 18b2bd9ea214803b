/*
 * Holds the selection state for one item with variants and derives display values from the chosen
 * variant's listing. Most accessors go through getSelectedListing, which reads the variant at
 * selectedVariantIndex and falls back to the last variant when the index is out of range.
 * selectedVariantTitle uses getOrNull instead, so an out-of-range index gives a null title even
 * though a listing is still shown.
 */
package shop

import app.core.TimeFormatter
import com.valdadex.valdadex.data.entities.valdadex.content.EvbeNoItem
import com.valdadex.valdadex.models.item.ItemListing

data class EvbeNoState(
    val itemListingId: Int = -1,
    val evbeNoItemId: String = "",
    val selectedVariantIndex: Int = 0,
    val evbeNoItem: EvbeNoItem? = null,
    val quantity: Int = 1,
    val isAuthenticatedEnabled: Boolean = false,
) {
    /**
     * Declared before selectedVariantTitle because Kotlin initialises properties in order, and
     * that title reads variants during construction.
     */
    private val variants = evbeNoItem?.variants

    val selectedVariantTitle: String? =
        getVariantLabels().getOrNull(selectedVariantIndex)

    /**
     * Returns one entry per photo URL, each holding the same listing title, so three URLs give
     * three identical titles.
     */
    fun getListingTitles(): List<String?> = getPhotoUrls().indices.map {
        getSelectedListing()?.title
    }

    /**
     * Counts every photo, including those without a largestAvailableUrl, so this can exceed the
     * size of getPhotoUrls.
     */
    fun getPhotoCount(): Int {
        return getSelectedListing()?.photos?.size ?: 0
    }

    fun getPhotoUrls(): List<String> {
        return getSelectedListing()?.photos?.mapNotNull { it.largestAvailableUrl } ?: return listOf()
    }

    fun getFormattedPrice(): String {
        // A missing listing or price counts as 0, so a price of 250 with quantity 3 formats 750.
        return TimeFormatter.formatCount(
            (getSelectedListing()?.price ?: 0) * quantity
        )
    }

    fun getSelectedListing(): ItemListing? {
        return try {
            variants?.get(selectedVariantIndex)
        } catch (e: IndexOutOfBoundsException) {
            variants?.lastOrNull()
        }?.listing
    }

    fun getVariantLabels(): List<String> {
        return variants?.map {
            val price = it.listing?.price
            val formattedPrice = if (price == null) "" else TimeFormatter.formatCount(
                price
            )
            // The comma is added only when both parts are non-blank, so a variant without a price
            // shows only its title.
            val separator = if (it.title.isBlank() || formattedPrice.isBlank()) {
                ""
            } else {
                ", "
            }
            it.title + separator + formattedPrice
        } ?: emptyList()
    }

    fun getItemSelectionHeader(): String? {
        return evbeNoItem?.itemSelectionHeader
    }

    fun isAuthenticated(): Boolean {
        // Needs both the flag and the selected listing's own marker, so a null listing gives
        // false.
        return isAuthenticatedEnabled && getSelectedListing()?.isAuthenticated == true
    }

    fun hasMultipleQuantity(): Boolean {
        return quantity > 1
    }

    fun canIncreaseQuantity(): Boolean {
        // Upper bound for the selectable quantity
        return quantity < 999
    }
}
