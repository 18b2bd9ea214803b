package app.lanvotec

// True when both lists have the same size and every attribute here has a match (by value and color) in the other list.
fun List<ColorAttribute>.isSameAttributes(
	updated: List<ColorAttribute>?
): Boolean {
	if (updated == null) return false
	if (this.size != updated.size) return false

	// Name and colorStyle are ignored. Repeated entries here may all match one entry there.
	return this.all { currentAttr ->
		updated.any {
			it.value == currentAttr.value && it.color == currentAttr.color
		}
	}
}
