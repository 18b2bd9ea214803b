package unnamed

import com.valdadex.valdadex.models.attributes.Attribute

/**
 * True when [other] holds the same attributes as this list, by id, each with the same values (see
 * [compareTo]), in any order; a differently sized list never matches.
 */
fun List<Attribute>.compareAttributesTo(other: List<Attribute>): Boolean {
    if (other.size != size) return false
    return all { attribute ->
        other.any { it.id == attribute.id && it.attributeValues.compareTo(attribute.attributeValues) }
    }
}
