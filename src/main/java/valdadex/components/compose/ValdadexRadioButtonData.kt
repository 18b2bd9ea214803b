package valdadex.components.compose

/**
 * Data class representing a radio button option.
 *
 * @param id Identifier for this radio button
 * @param label Display text for this option
 * @param enabled Whether this option is selectable
 */
data class ValdadexRadioButtonData(
    val id: String,
    val label: String,
    val enabled: Boolean = true
)
