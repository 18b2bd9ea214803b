/*
 * Holds the shipping step of a listing draft and derives display data from it. Each draft
 * selection is matched by sizeId to a catalogue product in shippingWeights, and toOption combines
 * the two into a displayed price, a free flag, an incentive label and an info line. The state is
 * immutable. bumpChangeCounter returns a copy with a higher counter, so otherwise equal states
 * stop comparing equal.
 */
package app.shipping

import app.core.TimeFormatter
import app.extensions.TextFormatUtils
import app.packaging.PackagingMeasurement
import app.resources2.ResourceIds2
import app.text2.StyledText
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingProductV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingWeightV3
import com.valdadex.valdadex.models.selling.config.Region
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class ShippingState(
    val activeDraft: ListingDraft? = null,
    val shippingWeights: List<ShippingWeightV3> = emptyList(),
    val regions: List<Region> = emptyList(),
    val isShippingBottomSheetShowing: Boolean = false,
    val charityOfferMessage: StyledText? = null,
    val cause: Cause? = null,
    val isTShirtSizeShippingEnabled: Boolean? = null,
    val isTShirtSizeShippingSectionExpanded: Boolean = false,
    val valdadexMeasurements: PersistentList<PackagingMeasurement> = persistentListOf(),
    val changeCounter: Int = 0
) {
    val sponsoredProviders get() = cause?.sponsoredShippingProviders

    private fun toOption(selection: DraftShippingSelection): DisplayedSelectedShippingOption {
        val providerId = ShippingFormatter.getProviderId(selection.provider)
        // Any carrier with a known logo counts, and only those get an image.
        val isLcs = providerId != -1

        val valdadexProduct = findProductBySizeId(selection.sizeId)
        // The catalogue price is truncated to Int and is 0 when no product matches the sizeId.
        val displayPrice = valdadexProduct?.price?.toInt() ?: 0
        val isIntegrated = valdadexProduct?.isIntegrated ?: false

        val isProviderSponsored = cause?.sponsoredShippingProviders?.contains(selection.provider) == true
        val isProductSponsored = valdadexProduct?.isSponsoredByProvider == true
        // Sponsored shipping costs the seller nothing
        val chargedPrice = if (isProviderSponsored || isProductSponsored) 0 else selection.price
        val hasPrice = chargedPrice != 0
        // For example, a sponsored selection priced 59 gets chargedPrice 0, so isFree is true; a
        // null isTShirtSizeShippingEnabled counts as disabled.
        val isFree = !hasPrice || (isTShirtSizeShippingEnabled == true && selection.isPriceFree)

        // Provider sponsorship takes precedence. Otherwise an integrated product whose catalogue
        // price is 79 gets the free label when charged 0 and the reduced label when charged 49.
        val incentiveRes = when {
            isProviderSponsored -> ResourceIds2.causeSponsoredShipping
            isIntegrated && displayPrice != chargedPrice -> if (isFree) ResourceIds2.integratedFreeShipping else ResourceIds2.integratedReducedPrice
            else -> null
        }

        // Stays empty unless TextFormatUtils.hasText accepts the joined product info, which is
        // joined with ", "; the weight is then prefixed, as in "2 kg | text".
        val expandableInfo = buildString {
            val infoText = valdadexProduct?.informations?.joinToString { it.text }
            if (TextFormatUtils.hasText(infoText)) {
                append(ShippingFormatter.formatWeight(selection.weight))
                append(" | ")
                append(infoText)
            }
        }

        return DisplayedSelectedShippingOption(
            sizeId = selection.sizeId,
            name = valdadexProduct?.name ?: selection.name,
            displayPrice = TimeFormatter.formatCount(if (isFree) displayPrice else selection.price),
            isFreeShipping = isFree,
            imageResource = if (isLcs) providerId else null,
            customPriceStringResource = incentiveRes,
            information = expandableInfo,
            isTraceable = valdadexProduct?.isTraceable
        )
    }

    fun getCheapestSelection(): DraftShippingSelection? {
        // Alternative selections are excluded, and the first one wins a price tie. Returns null
        // without a draft or without any non-alternative selection.
        return activeDraft?.draftContent?.shippingSelections?.filter { !it.isAlternative }?.minByOrNull { it.price }
    }

    fun getPackagingFeeText(): String? {
        // Returns null when the fee is missing, zero or negative, so no fee text is shown.
        return getCheapestSelection()?.packagingFee?.toInt()?.takeIf { it > 0 }?.let {
            TimeFormatter.formatCount(it)
        }
    }

    fun getMaxWeight(): Double? {
        // Unlike getCheapestSelection, this includes alternative selections.
        return activeDraft?.draftContent?.shippingSelections?.maxByOrNull { it.weight }?.weight
    }

    fun getSelectedRegion(): Region? {
        val regionId = activeDraft?.draftContent?.regionLock
        // Returns null when no loaded region has the draft's regionLock id.
        return regions.find { it.id == regionId }
    }

    fun getShippingOptions(): List<DisplayedSelectedShippingOption> {
        return activeDraft?.draftContent?.shippingSelections?.map { toOption(it) }.orEmpty()
    }

    fun findProductBySizeId(sizeId: String): ShippingProductV3? {
        // Searches products across all weight classes, and the first id match wins.
        return shippingWeights.flatMap { it.products }.find { it.id == sizeId }
    }

    fun hasShippingOptions(): Boolean {
        return getShippingOptions().isNotEmpty()
    }

    fun isShippingIncomplete(): Boolean {
        val hasCategory = activeDraft?.draftContent?.hasCategory ?: false
        // A missing category always makes the step incomplete. Having no options counts only when
        // pickup isn't chosen.
        return (getShippingOptions().isEmpty() && !isPickup()) || !hasCategory
    }

    fun getSelectedSizeCategory(): String? {
        return activeDraft?.draftContent?.selectedSizeCategory
    }

    fun getMeasurementText(): String? {
        val sizeCategory = getSelectedSizeCategory()
        // Returns null when no measurement matches the selected size category.
        return valdadexMeasurements.find { it.sizeCategory == sizeCategory }?.information
    }

    fun bumpChangeCounter(): ShippingState {
        return copy(changeCounter = changeCounter + 1)
    }

    fun isPickup(): Boolean {
        return activeDraft?.draftContent?.isPickup == true
    }

    fun isShippingAvailable(): Boolean {
        // Also true while the bottom sheet is open, even before any option exists.
        return getShippingOptions().isNotEmpty() || isShippingBottomSheetShowing
    }
}
