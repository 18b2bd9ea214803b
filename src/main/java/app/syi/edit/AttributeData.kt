/*
 * Holds one attribute: its name, type, whether it is mandatory, and its values.
 */
package app.syi.edit

data class AttributeData(
	val id:              String,
	val displayName:     String,
	val isMandatory:     Boolean,
	val attributeType:   String,
	val attributeValues: List<AttributeValueData>,
)
