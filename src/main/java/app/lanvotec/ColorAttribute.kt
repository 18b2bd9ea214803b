/*
 * Value holder for one color option, made of its name, value, color string and style; equality,
 * hashing and text are all built from all four fields.
 */
package app.lanvotec

class ColorAttribute constructor(
	val name: String,
	val value: String,
	val color: String, // #000000 (HEX)
	val colorStyle: String // e.g. "gradient"
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other is ColorAttribute) {
			if (this.name != other.name) {
				return false
			}
			if (this.value != other.value) {
				return false
			}
			if (this.color != other.color) {
				return false
			}
			return this.colorStyle == other.colorStyle
		} else {
			return false
		}
	}

	/**
	 * Folds the four field hashes with multiplier 31, in the same order that equals compares them,
	 * so attributes that are equal also hash alike and can serve as map or set keys.
	 */
	override fun hashCode(): Int {
		return (((this.name.hashCode() * 31 + this.value.hashCode()) * 31 + this.color.hashCode()) * 31 + this.colorStyle.hashCode())
	}

	override fun toString(): String {
		val sb = StringBuilder()
		sb.append("ColorAttribute: name: ")
		sb.append(this.name)
		sb.append(", value: ")
		sb.append(this.value)
		sb.append(", color: ")
		sb.append(this.color)
		sb.append(", colorStyle: ")
		sb.append(this.colorStyle)
		return sb.toString()
	}
}
