/*
 * Holds the immutable screen state of a button-style attribute: its id, filter text, available and
 * selected buttons, save data, a pending action and suggestions. Defaults describe an empty state.
 */
package com.valdadex.valdadex.syi.attributes

import com.valdadex.valdadex.models.attributes.AttributesHelper
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttribute

data class ButtonAttributeState(
    val attributeId: String = "",
    val isBottomSheet: Boolean = false,
    val filter: String = "",
    val buttons: ButtonAttributeStateButtons? = null,
    val selectedButtons: ButtonAttributeStateSelected? = null,
    val saveData: AttributesHelper.SaveDataWrapper? = null,
    val buttonStateAction: ButtonAttributeStateAction = ButtonAttributeStateAction.NONE,
    val buttonSuggestions: ContentSuggestionAttribute? = null
)
