package app.lanvotec

/** The color attributes handed from ColorFilterViewHelper to the pills renderer. */
data class AttributeWrapper(val attributes: List<ColorAttribute>)
