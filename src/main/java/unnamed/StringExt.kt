package unnamed

/** Turns each newline into an HTML line break, so HTML parsing keeps the text's lines. */
fun String.replaceNewLinesWithLineBreaks(): String = replace("\n", "<br>")

/** Drops trailing zeros after the decimal point, and the point itself when nothing is left: "1.50" is "1.5", "2.0" is "2". */
fun String.trimTrailingZero(): String =
    if (contains('.')) trimEnd('0').trimEnd('.') else this

/**
 * Orders two matches of a typed [constraint]: one that starts with it comes first, then the one where
 * it appears earlier, then alphabetical order, ignoring case.
 */
fun String.compareWithConstraint(other: String, constraint: String): Int {
    val thisStarts = startsWith(constraint, ignoreCase = true)
    val otherStarts = other.startsWith(constraint, ignoreCase = true)
    if (thisStarts != otherStarts) return if (thisStarts) -1 else 1
    val thisIndex = indexOf(constraint, ignoreCase = true)
    val otherIndex = other.indexOf(constraint, ignoreCase = true)
    if (thisIndex != otherIndex) return thisIndex.compareTo(otherIndex)
    return compareTo(other, ignoreCase = true)
}
