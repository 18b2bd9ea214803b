/*
 * Commission percentages paired with display labels, with lookups by label or by number that fall
 * back to ZERO when nothing matches.
 */
package com.valdadex.valdadex.syi.pricing

enum class CommissionRate(val displayName: String, val value: Int) {
    ZERO("0%", 0),
    SIX("6%", 6),
    SIXTEEN("16%", 16),
    TWENTY_FIVE("25%", 25);

    companion object {
        /**
         * Label matching ignores case, and an unmatched label such as "7%" returns ZERO, as
         * findByValue does for unknown numbers.
         */
        fun findByDisplayName(displayName: String): CommissionRate {
            return entries.firstOrNull { it.displayName.equals(displayName, ignoreCase = true) }
                ?: ZERO
        }

        fun findByValue(value: Int): CommissionRate {
            return entries.firstOrNull { it.value == value }
                ?: ZERO
        }
    }
}
