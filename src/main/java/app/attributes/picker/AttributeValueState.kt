/*
 * Holds one attribute value's id, label, hex color, color style and whether it is selected.
 */
package app.attributes.picker

import app.attributes.picker.AttributeValueMapper.ColorType

data class AttributeValueState(
  val id: String = "",
  val displayName: String = "",
  val hexColor: String = "",
  val colorStyle: ColorType = ColorType.CLEAR,
  val isSelected: Boolean = false,
)
