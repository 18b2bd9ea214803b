/*
 * Models an attribute with bounds on how many values it takes and a list of possible values; every
 * field defaults to null, so partial data still constructs.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.attributes

data class AttributeResponse(
    val id: Int? = null,
    val type: String? = null,
    val displayName: String? = null,
    val minNumberOfValues: Int? = null,
    val maxNumberOfValues: Int? = null,
    val possibleValues: List<PossibleValuesData>? = null
)
