/*
 * Holds the immutable UI state for an item listing's description section, including the original
 * and translated texts, attributes, condition and listing metadata. Two derived properties read
 * the translation provider name: one decides whether the translation can be shown, the other maps
 * the name to a provider.
 */
package app.actions

import app.core.TranslationProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Every field has a default, so an empty state needs no arguments, and changes are made through
 * copy().
 */
data class ItemListingDescriptionState(
    val updateIncrement: Int = 0,
    val itemListingId: Int = -1,
    val descriptionLanguageCode: String = "",
    val attributesWithValues: ImmutableList<*> = persistentListOf<Any?>(),
    val itemCondition: String = "",
    val isPreview: Boolean = false,
    val description: String = "",
    val translatedDescription: String = "",
    val additionalDescriptions: ImmutableList<*>? = null,
    val translatedAdditionalDescriptions: ImmutableList<*>? = null,
    val descriptionTranslationProvider: String = "",
    val isLoading: Boolean = false,
    val isShowingTranslation: Boolean = false,
    val translationButtonIsVisible: Boolean = false,
    val isYoung: Boolean = false,
    val objectNumber: String = "",
    val viewCount: Int = 0,
    val formattedStartDate: String = "",
    val isExpanded: Boolean = false,
    val l2CategoryName: String = "",
    val l2CategoryId: Int = -1,
) {
    /**
     * True only when both hold, so a provider of "" with isShowingTranslation true still gives
     * false.
     */
    val canShowTranslation: Boolean
        get() = descriptionTranslationProvider.isNotEmpty() && isShowingTranslation

    /**
     * Recomputed on each read from the stored name and never cached.
     */
    val translationProvider: TranslationProvider
        get() = TranslationProvider.fromProviderName(descriptionTranslationProvider)
}
