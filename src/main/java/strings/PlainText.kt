package strings

/** The characters of a styled text without its spans. */
fun CharSequence.toPlainText(): String = toString()
