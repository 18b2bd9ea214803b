package extensions

/** This minus [other], or null when there is no [other]. */
fun Int.subtractOrNull(other: Int?): Int? = other?.let { this - it }
