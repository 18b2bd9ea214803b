/*
 * Appends a value to a string, formatting each part with PlusFormat.
 */
package app.viewmodel2

fun String.plusValue(o: Any?) = plusValueImpl(o)

private fun String.plusValueImpl(o: Any?): String =
    "${PlusFormat.StringPart.format(this)}${PlusFormat.ValuePart.format(o)}"
