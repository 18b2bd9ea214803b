package app.validation

import valdadex.components.compose.ResultStatus

/**
 * Represents the UI state for the email login screen.
 */
data class EmailLoginScreenState(
    val isLoading: Boolean = false,
    val email: String = "",
    val password: String = "",
    val emailFieldErrorHint: String? = null
) {
    /**
     * Derives the validation status for the email input field based on current state.
     */
    val emailFieldStatus: ResultStatus
        get() = when {
            // A null hint means no validation has set a result, so the field stays neutral. An
            // empty hint means the check passed, and that shows success only when there is an
            // email.
            emailFieldErrorHint == null -> ResultStatus.DEFAULT
            emailFieldErrorHint.isNotEmpty() -> ResultStatus.ERROR
            email.isNotEmpty() -> ResultStatus.SUCCESS
            else -> ResultStatus.DEFAULT
        }
}
