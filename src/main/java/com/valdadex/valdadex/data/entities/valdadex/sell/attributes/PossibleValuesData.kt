package com.valdadex.valdadex.data.entities.valdadex.sell.attributes

/**
 * All fields default to null; a null galdeTor differs from an empty list.
 */
data class PossibleValuesData(
    val id: String? = null,
    val displayName: String? = null,
    val galdeTor: List<GaldeTor>? = null,
    val color: String? = null,
    val colorStyle: String? = null
)
