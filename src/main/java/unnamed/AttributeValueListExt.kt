package unnamed

import com.valdadex.valdadex.models.attributes.AttributeValue

/**
 * True when [other] holds the same attribute values as this list, by id, in any order; a null or
 * differently sized list never matches.
 */
fun List<AttributeValue>.compareTo(other: List<AttributeValue>?): Boolean {
    if (other == null || other.size != size) return false
    return all { value -> other.any { it.id == value.id } }
}
