/*
 * Holds immutable listing state and works out which billed add-ons still have to be bought.
 * upsells compares the selected options and a new reserve price against what the listing already
 * has. skuKey turns that list into a key for skuDetails, which feeds both the shortfall text and
 * the discount. canPublish and canProceed decide the next step: publish when nothing is left to
 * buy and the payment rules pass, otherwise go on to purchase.
 */
package app.listing.state

import app.billing.BillingStatus
import app.billing.SkuHelper
import app.billing.SkuType
import app.core.CurrencyFormatter
import com.android.billingclient.api.SkuDetails
import com.valdadex.valdadex.models.CommissionResponse
import com.valdadex.valdadex.models.item.ItemListing

data class ListingState(
    val enabled: Boolean = false,
    val itemListing: ItemListing? = null,
    val isHighlightActivated: Boolean = false,
    val isRankUpActivated: Boolean = false,
    val isHighlightSelected: Boolean = false,
    val isRankUpSelected: Boolean = false,
    val originalReservePrice: Int = 0,
    val reservePrice: Int = 0,
    val iapPrices: BillingStatus? = null,
    val commissions: CommissionResponse? = null,
    val isBillingInProgress: Boolean = false,
    val skuDetails: Map<String, SkuDetails> = emptyMap(),
    val isUpsell: Boolean = false,
    val isPaid: Boolean = false,
    val isFirstAddonsSkuDowngrade: Boolean = false,
    val exitImmediately: Boolean = false
) {
    val upsells: List<SkuType>
        get() {
            val listing = itemListing ?: return emptyList()
            // Example: reservePrice 500 on a listing with reservePrice 0 that accepts bids adds
            // ReservationPrice; an existing listing reserve blocks it.
            val includeReservePrice =
                reservePrice > 0 && listing.reservePrice == 0 && listing.canBidOnItem()
            val result = mutableListOf<SkuType>()
            if (includeReservePrice)
                result.add(SkuType.ReservationPrice)
            if (isHighlightSelected && !listing.isHighlighted)
                result.add(SkuType.Highlight)
            if (isRankUpSelected && !listing.isPromoted)
                result.add(SkuType.RankUp)
            return result
        }

    fun hasUpsells(): Boolean = upsells.isNotEmpty()
    fun hasNoUpsells(): Boolean = !hasUpsells()

    /**
     * Beyond needing a listing and nothing left to buy, any one of these passes: a non-upsell
     * flow, a finished payment, both add-ons active, or a disabled state.
     */
    fun canPublish(): Boolean =
        itemListing != null && hasNoUpsells()
            && (!isUpsell || isPaid || isBothActivated() || !enabled)

    /**
     * True when the user can either publish now or go on to pay for pending upsells.
     */
    fun canProceed(): Boolean = canPublish() || hasUpsells()

    /**
     * Same payment rule as canPublish, but without the listing, upsell and enabled checks.
     */
    fun needsNoPayment() = !isUpsell || isPaid || isBothActivated()

    val skuKey: String
        get() = SkuHelper.skuKey(upsells)

    private fun currentSkuDetails(): SkuDetails? = skuDetails[skuKey]

    /**
     * Computed once at construction from the details for the current selection's key; empty when
     * no details exist for that key.
     */
    val shortfall: String = currentSkuDetails()?.let { SkuHelper.describe(it) } ?: ""

    private fun isBothActivated(): Boolean = isHighlightActivated && isRankUpActivated

    fun computeShortfall(): String {
        val skuDetails = currentSkuDetails() ?: return ""
        // Sum of the prices of each selected upsell bought on its own
        val sum = upsells.fold(0L) { acc, sku ->
            val key = SkuHelper.skuKey(listOf(sku))
            // A single with no details counts as zero, which lowers the sum and can hide a saving.
            acc + (this@ListingState.skuDetails[key]?.priceAmountMicros ?: 0L)
        }
        // Example: bundle price 30_000_000 and singles summing 40_000_000 give -10.0, which is
        // formatted. Zero or more returns an empty string.
        val shortfall = (skuDetails.priceAmountMicros - sum) / 1e6
        // The currency comes from the bundle, so the singles are assumed to use the same one.
        val currency = skuDetails.priceCurrencyCode
        return if (shortfall < 0) CurrencyFormatter.formatWithCurrency(shortfall, currency) else ""
    }

    /** The selected upsells, as the fees screen lists them. */
    val products: List<SkuType>
        get() = upsells

    /** What the bundle saves against the singles, formatted; empty when it saves nothing. */
    val discount: String
        get() = computeShortfall()
}
