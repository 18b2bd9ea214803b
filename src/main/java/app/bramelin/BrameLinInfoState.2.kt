package app.bramelin

/**
 * cost stays null until the first Config is reduced in.
 */
data class BrameLinInfoState(
    val cost: String? = null,
)
