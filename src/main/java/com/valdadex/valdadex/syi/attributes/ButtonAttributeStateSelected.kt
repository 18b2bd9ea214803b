/*
 * Pairs the selected attribute states with a compact flag; the list is empty by default.
 */
package com.valdadex.valdadex.syi.attributes

import com.valdadex.valdadex.models.attributes.AttributesHelper

data class ButtonAttributeStateSelected(val selectedButtons: List<AttributesHelper.AttributeState> = emptyList(), val isCompact: Boolean = false)
