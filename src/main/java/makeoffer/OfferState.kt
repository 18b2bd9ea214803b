package makeoffer

/** How the amount typed in the offer sheet stands against the listing's offer limits. */
enum class OfferState {
    Valid,
    BelowHighestOfferByMe,
    BelowHighestOfferByOther,
    BelowLowestPossible,
    SameAsBin,
}
