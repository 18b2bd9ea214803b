/*
 * Pairs the available attribute values with whether they are compact.
 */
package com.valdadex.valdadex.syi.attributes

import com.valdadex.valdadex.models.attributes.AttributeValuesWrapper

data class ButtonAttributeStateButtons(val buttons: AttributeValuesWrapper? = null, val isCompact: Boolean = false)
