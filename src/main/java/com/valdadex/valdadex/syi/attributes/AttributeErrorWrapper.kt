/*
 * Holds one attribute check result; hasErrors is true exactly when the choices are unfulfilled.
 */
package com.valdadex.valdadex.syi.attributes

data class AttributeErrorWrapper(
    val areAttributeChoicesFulfilled: Boolean,
    val attributeError: String,
    val regardingThisButtonType: String
) {
    fun hasErrors() = !areAttributeChoicesFulfilled
}
