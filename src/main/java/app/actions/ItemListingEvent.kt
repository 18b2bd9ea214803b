/*
 * Lists the user actions the item listing screen can send; because the interface is sealed, a when
 * over it can cover every case without an else branch.
 */
package app.actions

import app.core.TranslationProvider
import com.valdadex.valdadex.models.attributes.AttributeValue

sealed interface ItemListingEvent {
    data object SellSimilarClick : ItemListingEvent

    /**
     * The language code may be null.
     */
    data class TranslateButtonClick(val languageCode: String?) : ItemListingEvent

    data object ReportListingClick : ItemListingEvent

    data object ExpandLongDescriptionClick : ItemListingEvent

    data class TranslateLogoClick(
        val provider: TranslationProvider,
    ) : ItemListingEvent

    /**
     * Sends the refinement type string together with the clicked attribute value.
     */
    data class AttributeClick(
        val searchRefinementType: String,
        val attributeValue: AttributeValue,
    ) : ItemListingEvent
}
