/*
 * Pairs a list of attribute values with a search refinement string.
 */
package app.actions

import kotlinx.collections.immutable.ImmutableList

internal data class AttributeWithValues(
    val attributeValues: ImmutableList<*>,
    val searchRefinement: String
)
