/*
 * Success view state; purpose and the optional JsonObject payload both have defaults.
 */
package app.core2

data class VerificationSuccess(
    val purpose: String = "",
    val data: com.google.gson.JsonObject? = null
): ViewState
