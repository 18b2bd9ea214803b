/*
 * Immutable state for a login screen that holds an optional LoginCredentials session, display
 * texts, a flag for the existing-account form and the email and password input. Changes are made
 * with copy, as restoreFromSaveState does. toSaveState and restoreFromSaveState form a round trip
 * through the parcelable SaveState snapshot. The email field's status is computed from the hint
 * and email text, not stored.
 */
package app.login.viewmodel

import android.os.Parcelable
import com.valdadex.valdadex.screens.login.LoginCredentials
import kotlinx.parcelize.Parcelize
import valdadex.components.compose.ResultStatus

data class ConnectSocialState(
    val connectSocialSession: LoginCredentials? = null,
    val title: String = "",
    val bodyText: String = "",
    val isLoading: Boolean = false,
    val isSuccess: Boolean? = null,
    val connectExistingAccountFormIsVisible: Boolean = false,
    val email: String = "",
    val password: String = "",
    val emailFieldErrorHint: String? = null,
) {
    /**
     * An empty hint counts as cleared: email "a@b" with hint "" gives SUCCESS, hint "x" gives
     * ERROR, and a null hint gives DEFAULT whatever the email is.
     */
    val emailFieldStatus: ResultStatus
        get() = when {
            emailFieldErrorHint == null -> ResultStatus.DEFAULT
            emailFieldErrorHint.isNotEmpty() -> ResultStatus.ERROR
            email.isNotEmpty() -> ResultStatus.SUCCESS
            else -> ResultStatus.DEFAULT
        }

    /**
     * Copies every field except isLoading and isSuccess into the snapshot.
     */
    fun toSaveState(): SaveState = SaveState(
        connectSocialSession = connectSocialSession,
        title = title,
        bodyText = bodyText,
        connectExistingAccountFormIsVisible = connectExistingAccountFormIsVisible,
        email = email,
        password = password,
        emailFieldErrorHint = emailFieldErrorHint,
    )

    // Loading and success flags are not part of the saved state and keep their current values.
    fun restoreFromSaveState(saveState: SaveState): ConnectSocialState = copy(
        connectSocialSession = saveState.connectSocialSession,
        title = saveState.title,
        bodyText = saveState.bodyText,
        connectExistingAccountFormIsVisible = saveState.connectExistingAccountFormIsVisible,
        email = saveState.email,
        password = saveState.password,
        emailFieldErrorHint = saveState.emailFieldErrorHint,
    )

    /**
     * Parcelize generates the Parcelable code, so every property type, including LoginCredentials,
     * must be one it can write to a Parcel or the build fails.
     */
    @Parcelize
    data class SaveState(
        val connectSocialSession: LoginCredentials?,
        val title: String,
        val bodyText: String,
        val connectExistingAccountFormIsVisible: Boolean,
        val email: String,
        val password: String,
        val emailFieldErrorHint: String?,
    ) : Parcelable
}
