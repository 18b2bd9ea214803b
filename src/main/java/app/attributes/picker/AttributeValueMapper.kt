/*
 * Converts applied attribute values into one ValueMap filter per possible attribute, and defines
 * the color and finish type enums.
 */
package app.attributes.picker

import api.ValueMap
import com.valdadex.valdadex.models.attributes.Attribute
import com.valdadex.valdadex.models.attributes.AttributeValue

object AttributeValueMapper {

    /**
     * Emits an entry for every possible attribute, so one with no applied values gets an empty
     * values array, while applied values whose attributeId matches no possible attribute are
     * dropped.
     */
    fun buildAttributeFilters(
	    appliedAttributeValues: List<AttributeValue>,
	    possibleAttributes: List<Attribute>
    ): List<ValueMap> = possibleAttributes.map { attribute ->
	    val applied = appliedAttributeValues.filter { attribute.id == it.attributeId }
	    ValueMap()
		    .with("id", attribute.id)
		    .with("values", applied.map { it.id }.toTypedArray())
    }

    enum class ColorType {
        CLEAR,
        PLAIN,
        GRADIENT,
        MULTI;

        companion object {
            fun parse(colorType: String): ColorType {
                // Matches on the constant name ignoring case, so "gradient" gives GRADIENT;
                // unmatched input such as "foo" falls back to CLEAR.
                return values().firstOrNull { it.toString().equals(colorType, ignoreCase = true) } ?: CLEAR
            }
        }
    }

    enum class FinishType(
	    private val isGradient: Boolean,
	    private val isMultiColor: Boolean
    ) {
        MULTI(false, true),
        PLAIN(false, false),
        GRADIENT(true, false),
        CLEAR(false, false),
        BRONZE(isGradient = true, isMultiColor = false),
        GOLD(isGradient = true, isMultiColor = false),
        SILVER(isGradient = true, isMultiColor = false),
        WHITE(false, false),
        UNKNOWN(false, isMultiColor = false);

        companion object
    }
}
