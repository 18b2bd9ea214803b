/*
 * Holds the immutable screen state for creating, editing or relisting a listing or template draft,
 * along with flags derived from it. fromDraft maps a ListingDraft onto a copy of the current
 * state. It picks the edit type from the draft's template link and request flags, and builds
 * attribute data through buildAttributes. The computed properties read the stored fields each time
 * they are accessed, so they always reflect the latest copy.
 */
package app.syi.edit

import com.valdadex.valdadex.models.drafts.DraftContent
import com.valdadex.valdadex.models.drafts.ListingDraft

data class SyiEditState(
    val isInitialized: Boolean = false,
    val hasPublishConsent: Boolean = false,
    val isInAppSoundsEnabled: Boolean = true,
    val syiEditType: ContentAction = ContentAction.ListingPublish,
    val title: String = "",
    val categoryId: Int = 0,
    val isUsed: Boolean = true,
    val attributes: List<AttributeData> = emptyList(),
    val resellPartner: String = "",
    val fromCountryCode: String = "",
    val draftId: String? = null,
    val linkedItemId: String = "",
    val categoryPath: String = "",
    val showLowerPrice: Boolean = false,
    val isEditRequest: Boolean = false,
    val isPublished: Boolean = false,
    val didHavePromoCode: Boolean = false,
    val isPromoCodeExpanded: Boolean = false,
    val campaignCodeDescription: String? = null,
    val promoCodeErrorMessage: String? = null,
    val focusPromoCode: Boolean = false,
    val isMagicalSyiLoading: Boolean = false,
    val isAiProduced: Boolean = false,
    val isShippingPreselected: Boolean = false,
    val hasShipping: Boolean = false,
    val isCheckListingBoxChecked: Boolean = false,
    val isCheckListingBoxError: Boolean = false,
    val isConfirmValdadexPayTermsChecked: Boolean = false,
) {
    /**
     * True when a campaign description exists or a published listing had a promo code, but false
     * whenever an error message is set. For example, a published draft with a promo code and no
     * error gives true; add an error and it gives false.
     */
    val showCampaignCode: Boolean
        get() = (campaignCodeDescription != null || hasActivePromoCode) && promoCodeErrorMessage == null

    private val hasActivePromoCode: Boolean
        get() = isPublished && didHavePromoCode

    /**
     * False only when a published listing had a promo code and the action is not ListingPublish.
     * For example, a ListingEdit on such a listing is not publishable.
     */
    val isPublishable: Boolean
        get() = !hasActivePromoCode || syiEditType == ContentAction.ListingPublish

    /**
     * Template edits never require consent, whatever hasPublishConsent holds.
     */
    val needsPublishConsent: Boolean
        get() = !hasPublishConsent && syiEditType != ContentAction.TemplateEdit

    /**
     * Needs hasShipping, plus either AI production or a preselected shipping option.
     */
    val isShippingSetupVisible: Boolean
        get() = (isAiProduced || isShippingPreselected) && hasShipping

    val isTemplateEdit: Boolean
        get() = syiEditType == ContentAction.TemplateEdit

    // Pairs each possible attribute with the values applied to it in the draft.
    private fun buildAttributes(content: DraftContent): List<AttributeData> {
        val possibleAttributes = content.possibleAttributes
        val appliedAttributeValues = content.appliedAttributeValues
        // An attribute counts as mandatory when its minimum value amount is above zero. Applied
        // values are matched by attribute id, so an attribute with no applied values gets an empty
        // list.
        return possibleAttributes.map { attribute ->
            AttributeData(
                id = attribute.id,
                displayName = attribute.displayName,
                isMandatory = attribute.minValueAmount > 0,
                attributeType = attribute.type,
                attributeValues = appliedAttributeValues.filter { it.attributeId == attribute.id }
                    .map {
                        AttributeValueData(
                            id = it.id,
                            displayName = it.displayName,
                            color = it.color,
                            colorStyle = it.colorStyle,
                        )
                    },
            )
        }
    }

    fun fromDraft(draft: ListingDraft): SyiEditState {
        // Order matters. A template link with the template-edit flag wins, then any template link,
        // then the edit flag. So a draft with a template link and isEditRequest becomes
        // TemplatePublish, not ListingEdit.
        val editType = when {
            draft.linkedTemplateId != null && draft.isTemplateEditRequest -> ContentAction.TemplateEdit
            draft.linkedTemplateId != null -> ContentAction.TemplatePublish
            draft.isEditRequest -> ContentAction.ListingEdit
            else -> ContentAction.ListingPublish
        }
        // With no draft content, the computed edit type is dropped and an unchanged copy is
        // returned, so isInitialized keeps its previous value.
        val draftContent = draft.draftContent ?: return copy()
        // showLowerPrice needs a relist request plus either a buy-now price above 20 or an opening
        // bid above 20. For example, a relist with an opening bid of 25 gives true, while a price
        // of 25 without buy-now and a bid of 10 gives false.
        return copy(
            isInitialized = true,
            syiEditType = editType,
            title = draftContent.title ?: "",
            categoryId = draftContent.categoryId,
            isUsed = draftContent.isUsed(),
            attributes = buildAttributes(draftContent),
            resellPartner = draft.resellPartner ?: "",
            fromCountryCode = draft.fromCountryCode ?: "",
            draftId = draft.id,
            linkedItemId = draft.linkedItemId ?: "",
            categoryPath = draftContent.categoryPath,
            showLowerPrice = (
                (draftContent.hasBuyNowPrice && draftContent.price > 20) ||
                    draftContent.openingBid > 20
                ) && draft.isRelistRequest,
            isEditRequest = draft.isEditRequest,
            isPublished = draft.isPublished(),
            didHavePromoCode = draft.draftContent?.didHavePromoCode == true,
            campaignCodeDescription = draft.draftContent?.campaign?.description,
            promoCodeErrorMessage = draft.draftContent?.promoCodeErrorMessage,
            isAiProduced = draft.draftContent?.isAiProduced() ?: false,
            isShippingPreselected = draft.draftContent?.isShippingPreselected ?: false,
            hasShipping = draftContent.hasShipping,
        )
    }
}
