/*
 * Holds one selectable attribute value with its display name and color fields.
 */
package app.syi.edit

data class AttributeValueData(
	val id:          String,
	val displayName: String,
	val color:       String,
	val colorStyle:  String,
)
