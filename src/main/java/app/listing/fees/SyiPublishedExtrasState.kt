package app.listing.fees

/**
 * With the defaults, extras are unavailable, nothing is selected and prices are empty.
 */
internal data class SyiPublishedExtrasState(
    private val isListingLoaded: Boolean = false,
    private val enabled: Boolean = false,
    private val highlightPrice: String = "",
    private val rankUpPrice: String = "",
    val isHighlightActivated: Boolean = false,
    val isRankUpActivated: Boolean = false,
    val isHighlightSelected: Boolean = false,
    val isRankUpSelected: Boolean = false,
    private val isLoadingPrice: Boolean = false,
    val isBillingInProgress: Boolean = false,
    private val isUpsell: Boolean = false,
) {
    /**
     * Highlight and RankUp are available when [isListingLoaded] is true and either [enabled] or [isUpsell] is true.
     */
    val isHighlightAvailable: Boolean
        get() = isListingLoaded && (enabled || isUpsell)
    /**
     * True when the state is upsell but not enabled.
     */
    val isUpsellOnly: Boolean
        get() = !enabled && isUpsell
    val billingInProgress: Boolean
        get() = isBillingInProgress
    val highlightActivated: Boolean
        get() = isHighlightActivated
    val highlightSelected: Boolean
        get() = isHighlightSelected
    val rankUpActivated: Boolean
        get() = isRankUpActivated
    val rankUpSelected: Boolean
        get() = isRankUpSelected

    /**
     * Also true while the listing is not loaded or the price is loading.
     */
    internal val isPurchaseEnabled: Boolean
        get() = (!isListingLoaded || isLoadingPrice) && !isUpsellOnly && enabled

    /**
     * Outside upsell this is always true. In upsell the listing must be loaded and at least one
     * extra selected.
     */
    internal val isSubmittable: Boolean
        get() = isUpsell
            .let { isUpsell ->
                !isUpsell || (isHighlightAvailable && (isHighlightSelected || isRankUpSelected))
            }

    /**
     * An activated extra hides its price even when it is also selected.
     */
    internal val highlightPriceDisplay: PriceLabel
        get() = when {
            isHighlightActivated -> PriceHidden
            isHighlightSelected -> SelectedPrice(highlightPrice)
            else -> PlainPrice(highlightPrice)
        }

    internal val rankUpPriceDisplay: PriceLabel
        get() = when {
            isRankUpActivated -> PriceHidden
            isRankUpSelected -> SelectedPrice(rankUpPrice)
            else -> PlainPrice(rankUpPrice)
        }

    /**
     * Only the two selections are kept. Prices, activation and loading flags are not.
     */
    internal val saveState: SaveState
        get() = SaveState(
            isHighlightSelected,
            isRankUpSelected,
        )

    val isLoading: Boolean
        get() = isLoadingPrice

    /** The extras show once the listing is loaded and they are offered. */
    val showExtraSections: Boolean
        get() = isHighlightAvailable

    val showDivider: Boolean
        get() = isHighlightAvailable

    /** Shown while the extras are offered but in-app purchases are switched off. */
    val showIapDisabledNotice: Boolean
        get() = isHighlightAvailable && !enabled

    internal val highlightButtonState: PriceLabel
        get() = highlightPriceDisplay

    internal val rankUpButtonState: PriceLabel
        get() = rankUpPriceDisplay
}
