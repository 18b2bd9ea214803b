/*
 * Draws the connect-social sheet from a ConnectSocialState and turns each tap, edit or focus
 * change into a LoginEvent passed to onEvent. It keeps no state of its own besides the scroll
 * position. Only one of three contents shows at a time: a loading view, the log-in form, or the
 * two first choices. LoginField names the field in a focus event.
 */
package app.login.viewmodel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.AppTextField
import valdadex.components.compose.LoadingView
import valdadex.components.compose.PrimaryButtonWithText
import app.components.compose.UnderlinedTextButton

/** The fields of the connect-existing-account form whose focus is reported. */
enum class LoginField { EMAIL, PASSWORD }

/**
 * The connect-social sheet's body. First it offers a new account for the social session (the
 * main button) or logging in to an existing one; the log-in form then connects the account.
 */
@Composable
fun connectSocialBody(state: ConnectSocialState, onEvent: (LoginEvent) -> Unit) {
    // Scrolls when the content is taller than the space, and puts 8dp between each child of
    // whichever branch is shown.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Order counts: isLoading wins over the form flag, so with both true only the loading view
        // shows. The typed e-mail and password stay in the state and reappear when loading ends.
        when {
            state.isLoading -> LoadingView(text = stringResource(R.ResourceIds2.loggingIn))
            state.connectExistingAccountFormIsVisible -> {
                // A null error hint becomes an empty info message; focus gains and losses go out
                // tagged EMAIL.
                AppTextField(
                    modifier = Modifier.fillMaxWidth(),
                    status = state.emailFieldStatus,
                    textField = state.email,
                    label = stringResource(R.ResourceIds2.emailLabel),
                    infoMessage = state.emailFieldErrorHint ?: "",
                    onTextFieldChange = { onEvent(LoginEvent.EmailChanged(it)) },
                    onFocusChange = { onEvent(LoginEvent.FieldFocusChanged(LoginField.EMAIL, it)) },
                )
                // The transformation masks only how the text is drawn: state.password and
                // PasswordChanged carry the typed text. This field reports no focus and shows no
                // status.
                AppTextField(
                    modifier = Modifier.fillMaxWidth(),
                    textField = state.password,
                    label = stringResource(R.ResourceIds2.passwordLabel),
                    visualTransformation = PasswordVisualTransformation(),
                    onTextFieldChange = { onEvent(LoginEvent.PasswordChanged(it)) },
                )
                // bodyText labels the main button in both branches; only its event differs,
                // logging in here and a new account below.
                PrimaryButtonWithText(
                    text = state.bodyText,
                    onClick = { onEvent(LoginEvent.LoginToConnectAccountClick) },
                    modifier = Modifier.fillMaxWidth(),
                )
                UnderlinedTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    textRes = R.ResourceIds2.forgotPassword,
                    onClick = { onEvent(LoginEvent.ForgotPasswordClick) },
                )
            }
            else -> {
                PrimaryButtonWithText(
                    text = state.bodyText,
                    onClick = { onEvent(LoginEvent.CreateNewAccountClick) },
                    modifier = Modifier.fillMaxWidth(),
                )
                UnderlinedTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    textRes = R.ResourceIds2.login,
                    onClick = { onEvent(LoginEvent.ConnectExistingAccountClick) },
                )
            }
        }
    }
}
