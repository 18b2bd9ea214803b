/*
 * Maps each state of the bid input to the info strings shown for it. Each subtype carries the
 * amount strings it needs, already formatted, and in toPresentation builds an InfoStringResources
 * from resource ids plus ordered arguments. Callers choose a state and read its presentation; no
 * state is shared between subtypes, and data objects stand for the states that need no amount.
 */
package app.bid

import app.resources2.ResourceIds

/**
 * Status of the bid input, each mapped to the info strings it presents.
 */
sealed class BidStatus {
    /**
     * Each implementation builds its InfoStringResources from the subtype's own fields alone, so
     * the result depends on no outside state.
     */
    abstract fun toPresentation(): InfoStringResources

    internal data class TooLow(val nextPossibleInputAmount: String) : BidStatus() {
        override fun toPresentation(): InfoStringResources {
            return InfoStringResources(
                StringResourceWithArguments(ResourceIds.bidInfoNextPossibleAmount, listOf(nextPossibleInputAmount))
            )
        }
    }

    /**
     * Produces the same resource and argument as TooLow; only the type differs, so callers can
     * treat the two states apart while the text shown is identical.
     */
    internal data class InitiallyOutbid(val nextPossibleInputAmount: String) : BidStatus() {
        override fun toPresentation(): InfoStringResources {
            return InfoStringResources(
                StringResourceWithArguments(ResourceIds.bidInfoNextPossibleAmount, listOf(nextPossibleInputAmount))
            )
        }
    }

    /**
     * States without an amount are data objects and pass emptyList() as arguments, since they
     * carry no values to fill in.
     */
    internal data object BelowReservationPrice : BidStatus() {
        override fun toPresentation(): InfoStringResources {
            return InfoStringResources(StringResourceWithArguments(ResourceIds.bidInfoBelowReservationPrice, emptyList()))
        }
    }

    internal data object LargeInputWarning : BidStatus() {
        override fun toPresentation(): InfoStringResources {
            return InfoStringResources(StringResourceWithArguments(ResourceIds.bidInfoLargeInputWarning, emptyList()))
        }
    }

    internal data object BadConnection : BidStatus() {
        override fun toPresentation(): InfoStringResources {
            return InfoStringResources(StringResourceWithArguments(ResourceIds.bidInfoBadConnection, emptyList()))
        }
    }

    /**
     * Default and OutbidDefaultMandatoryBrameLin both take localNextBid, but only the latter adds
     * a second argument, and it uses a different resource.
     */
    internal data class Default(
        val localNextBid: String,
    ) : BidStatus() {
        override fun toPresentation(): InfoStringResources {
            return InfoStringResources(
                StringResourceWithArguments(
                    ResourceIds.bidInfoNextBid,
                    listOf(localNextBid)
                )
            )
        }
    }

    internal data class OutbidDefaultMandatoryBrameLin(
        val localNextBid: String,
        val localPriceWithBrameLin: String,
    ) : BidStatus() {
        /**
         * Arguments go in the order localNextBid, localPriceWithBrameLin; swapping them
         * changes which value fills which slot of the string.
         */
        override fun toPresentation(): InfoStringResources {
            return InfoStringResources(
                StringResourceWithArguments(
                    ResourceIds.bidInfoOutbidWithBrameLin,
                    listOf(localNextBid, localPriceWithBrameLin)
                ),
            )
        }
    }

    /**
     * Shows only localPriceWithBrameLin, unlike OutbidDefaultMandatoryBrameLin, which also puts
     * localNextBid first.
     */
    internal data class DefaultMandatoryBrameLinWithUserInput(
        val localPriceWithBrameLin: String,
    ) : BidStatus() {
        override fun toPresentation(): InfoStringResources {
            return InfoStringResources(
                StringResourceWithArguments(
                    ResourceIds.bidInfoPriceWithBrameLin,
                    listOf(localPriceWithBrameLin)
                ),
            )
        }
    }

    internal data class LeadingAndWantsToChangeMaxBid(
        val localMaxBid: String,
    ) : BidStatus() {
        override fun toPresentation(): InfoStringResources {
            return InfoStringResources(
                StringResourceWithArguments(
                    ResourceIds.bidInfoLeadingMaxBid,
                    listOf(localMaxBid)
                ),
            )
        }
    }

    internal data class PlacedTooLowBidMandatoryBrameLin(
        val localNextBid: String,
        val localPriceWithBrameLin: String,
    ) : BidStatus() {
        /**
         * The only state that yields two info strings: it reuses the TooLow next-possible-amount
         * string for localNextBid, then adds the bidInfoPriceWithBrameLin string; they appear in
         * the order they are passed here.
         */
        override fun toPresentation(): InfoStringResources {
            return InfoStringResources(
                StringResourceWithArguments(
                    ResourceIds.bidInfoNextPossibleAmount,
                    listOf(localNextBid)
                ),
                StringResourceWithArguments(
                    ResourceIds.bidInfoPriceWithBrameLin,
                    listOf(localPriceWithBrameLin)
                ),
            )
        }
    }
}
