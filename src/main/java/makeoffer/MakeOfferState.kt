/*
 * Holds one make-offer screen's inputs as an immutable snapshot and derives whether the typed
 * amount may be sent and which notices to show. Most flags trace back to priceValue, parsed from
 * the price text, and to offerState, which ranks that amount against the limits. Changes are made
 * by copying the state.
 */
package makeoffer

import app.core.TimeFormatter
import app.data.CurrencyExchange
import app.extensions.TextFormatUtils
import com.valdadex.valdadex.data.entities.valdadex.listing.paymentcalculation.PaymentCalculationData

data class MakeOfferState(
    val itemListingId: Int = 0,
    val purchaseOfferId: String = "",
    val currencyExchange: CurrencyExchange = CurrencyExchange.createDefault(),
    val price: String = "",
    val hint: String = "",
    val remainingNumberOfOffersForMe: Int = 0,
    val maxNumberOfOffersPerMember: Int = 0,
    val offerBindingTimeInHours: Int = 0,
    val lowestPossibleOfferAmount: Int = 0,
    val highestOfferByMe: Int = 0,
    val highestOfferByOther: Int = 0,
    val listingPrice: Int = 0,
    val isCreateOfferClicked: Boolean = false,
    val isOfferInFlight: Boolean = false,
    val isActive: Boolean = false,
    val isPureBin: Boolean = false,
    val isCounterOffer: Boolean = false,
    val paymentCalculationData: PaymentCalculationData = PaymentCalculationData(),
) {
    val priceValue: Int get() = TextFormatUtils.parseAmount(price)

    /**
     * Checks run in order and the first match wins, and a counter offer is judged only against the
     * other bid. With highestOfferByMe 200, lowest 150 and price 100, the result is
     * BelowHighestOfferByMe, not BelowLowestPossible.
     */
    val offerState: OfferState get() = when {
        isCounterOffer -> if (priceValue <= highestOfferByOther) OfferState.BelowHighestOfferByOther else OfferState.Valid
        priceValue < highestOfferByMe -> OfferState.BelowHighestOfferByMe
        priceValue < lowestPossibleOfferAmount -> OfferState.BelowLowestPossible
        priceValue >= listingPrice && isActive && isPureBin -> OfferState.SameAsBin
        else -> OfferState.Valid
    }
    /**
     * Unlike the getters around it, this and the next two are computed once when the instance is
     * built, so they change only through a new copy.
     */
    val isBelowHighestOfferByMe: Boolean = offerState == OfferState.BelowHighestOfferByMe
    /**
     * Being below one's own earlier bid is left out here, so it shows info without blocking
     * sending. The other states block only once the create button was clicked.
     */
    val isBlocked: Boolean = offerState in listOf(OfferState.BelowLowestPossible, OfferState.BelowHighestOfferByOther, OfferState.SameAsBin) && isCreateOfferClicked
    /**
     * Applies to inactive listings only. With listingPrice 60, a price of 600 meets both bounds
     * and warns, while 499 never does.
     */
    val isWarningNeeded: Boolean = !isActive && priceValue >= 500 && priceValue >= listingPrice * 10
    val isValid: Boolean get() = offerState == OfferState.Valid

    val formattedHighestOfferByMe: String get() = TimeFormatter.formatCount(highestOfferByMe)
    val formattedHighestOfferByOther: String get() = TimeFormatter.formatCount(highestOfferByOther)
    /**
     * A counter offer equal to highestOfferByOther is rejected, so the least allowed is one more,
     * e.g. 101 after 100.
     */
    val formattedMinimumOffer: String get() = TimeFormatter.formatCount(highestOfferByOther + 1)
    val formattedLowestPossibleOfferAmount: String get() = TimeFormatter.formatCount(lowestPossibleOfferAmount)
    val brameLinAmount: Int get() = if (paymentCalculationData.isBrameLinMandatory) paymentCalculationData.paymentAmount else 0
    val formattedBrameLinAmount: String get() = TimeFormatter.formatCount(brameLinAmount)
    val isCurrencyExchangeUnset: Boolean get() = !currencyExchange.isDefault()
    val isLastOfferRemaining: Boolean get() = remainingNumberOfOffersForMe == 1
    val canCounterOffer: Boolean get() = isCounterOffer && !isBelowHighestOfferByMe && !isBlocked
    val canSubmitOffer: Boolean get() = !isOfferInFlight

    /* What MakeOfferView shows: the price as typed (already formatted) and the one line below it. */
    val priceFormatted: String get() = price
    val showOfferInfo: Boolean get() = isBelowHighestOfferByMe
    val showOfferError: Boolean get() = isBlocked
    val lowestPossibleOffer: String get() = formattedLowestPossibleOfferAmount
    /**
     * Reads 0 whenever no per-member limit is set, even if the remaining count is not 0.
     */
    val remainingOffers: Int get() = if (maxNumberOfOffersPerMember > 0) remainingNumberOfOffersForMe else 0
    val remainingOffersText: String get() = remainingNumberOfOffersForMe.toString()
    val hasOfferLimits: Boolean get() = maxNumberOfOffersPerMember > 0
    val showMaxOfferInfo: Boolean get() = hasOfferLimits && remainingNumberOfOffersForMe == 0
    val maxOffer: String get() = maxNumberOfOffersPerMember.toString()
    val showConversionNotice: Boolean get() = isCurrencyExchangeUnset
    val showConvertedPrice: Boolean get() = isCurrencyExchangeUnset && priceValue > 0
    // priceValue is already converted from the typed currency, so it is shown in SEK as is.
    val convertedPrice: String get() = TimeFormatter.formatNumberWithUnit(priceValue)
    val showUnavailableInfo: Boolean get() = !isActive && !isCounterOffer
    val offerExpiry: String get() = offerBindingTimeInHours.toString()
    /**
     * Sending needs no request in flight, some typed text and no blocking state.
     */
    val isSendEnabled: Boolean get() = canSubmitOffer && price.isNotBlank() && !isBlocked
}
