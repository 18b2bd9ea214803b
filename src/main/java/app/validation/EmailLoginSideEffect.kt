/*
 * Lists the side effects the sheet handles: a finished login attempt with its timing and return
 * data, or opening forgot password.
 */
package app.validation

sealed interface EmailLoginSideEffect {
    data class EmailLoginResultEffect(
        val success: Boolean,
        val isLoggedIn: Boolean,
        val message: String?,
        val startingTime: Long,
        val returnData: EmailLoginScreenReturnData?,
    ) : EmailLoginSideEffect

    data object OpenForgotPassword : EmailLoginSideEffect
}
