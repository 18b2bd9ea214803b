/*
 * Formats a weight for display and maps a carrier name to a logo reference.
 */
package app.shipping

import app.resources2.DrawableRefs

object ShippingFormatter {
    /**
     * Truncates rather than rounds: 2.7 gives "2 kg", 0.35 gives "350 g", and zero or negative
     * gives an empty string.
     */
    fun formatWeight(weight: Double): String = when {
        weight >= 1.0 -> "${weight.toInt()} kg"
        weight > 0.0 -> "${(weight * 1000).toInt()} g"
        else -> ""
    }

    /**
     * Matching ignores case; null or unknown carriers return -1, which callers treat as having no
     * logo.
     */
    fun getProviderId(provider: String?): Int {
        return when(provider?.lowercase()) {
            "instabox" -> DrawableRefs.logoInstabox
            "postnordparcel",
            "postnordstampdenmark",
            "posten", "postnordstamp" -> DrawableRefs.logoPostnord
            "dhl" -> DrawableRefs.logoDhl
            "bringdenmark" -> DrawableRefs.logoBring
            "bussgods" -> DrawableRefs.logoBussgods
            "schenkerprivpak" -> DrawableRefs.logoSchenker
            else -> -1
        }
    }
}
