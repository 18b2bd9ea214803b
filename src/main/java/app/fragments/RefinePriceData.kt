/*
 * Immutable holder of two text fields and an integer increment, defaulting to empty strings and
 * zero.
 */
package app.fragments

data class RefinePriceData(
        val fromText: String = "",
        val toText: String = "",
        val increment: Int = 0
)
