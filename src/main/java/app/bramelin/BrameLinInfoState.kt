package app.bramelin

/**
 * A null cost, the default, hides the cost row in the sheet.
 * cost stays null until the first Config is reduced in.
 */
data class BrameLinInfoState(
        val cost: String? = null
)
