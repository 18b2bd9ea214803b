package app.bramelin

/**
 * A null cost, the default, hides the cost row in the sheet.
 */
data class BrameLinInfoState(
        val cost: String? = null
)
