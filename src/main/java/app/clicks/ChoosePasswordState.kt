/*
 * Holds the fields the sheet renders and derives from them whether submitting is possible and
 * whether an error shows; loading starts as true.
 */
package app.clicks

/**
 * UI state of the choose-password sheet.
 */
data class ChoosePasswordState(
    val key: String = "",
    val source: String = "",
    val passwordError: String = "",
    val password: String = "",
    val passwordRepeat: String = "",
    val isLoading: Boolean = true,
    val isInvalidLink: Boolean = false,
) {
    
    /**
     * Both fields must be non-empty, but whether they match is not checked here.
     */
    val canSubmit get() = this.password.isNotEmpty()
        && this.passwordRepeat.isNotEmpty()
        && !isLoading

    val hasPasswordError : Boolean
        get() = passwordError.isNotEmpty()
}
