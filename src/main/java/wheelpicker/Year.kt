/*
 * Pairs a year's display text with its numeric value and list index.
 */
package wheelpicker

private data class Year(
    val text: String,
    val value: Int,
    val index: Int
)
