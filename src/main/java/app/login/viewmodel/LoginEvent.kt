/*
 * Closed set of login screen user actions, so a when over LoginEvent can be exhaustive. Clicks are
 * singleton objects, and input and focus events carry their new value.
 */
package app.login.viewmodel

sealed interface LoginEvent {
    data object BackClick : LoginEvent

    data object CloseSheet : LoginEvent

    data object CreateNewAccountClick : LoginEvent

    data object ConnectExistingAccountClick : LoginEvent

    data class EmailChanged(val email: String) : LoginEvent

    data class PasswordChanged(val password: String) : LoginEvent

    data class FieldFocusChanged(val field: LoginField, val hasFocus: Boolean) : LoginEvent

    data object ForgotPasswordClick : LoginEvent

    data object LoginToConnectAccountClick : LoginEvent
}
