/*
 * Holds one attribute's identifier, title, min and max bounds, and its value list.
 */
package com.valdadex.valdadex.models.attributes

data class AttributeValuesWrapper(
    val attributeId: String,
    val title: String,
    val min: Int,
    val max: Int,
    val attributeValues: List<AttributeValue>
) {
}
