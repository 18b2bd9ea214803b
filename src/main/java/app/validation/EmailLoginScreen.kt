/*
 * Shows an email-and-password login screen that displays either a loading view or the input form,
 * depending on state.isLoading. The public composable lays out the header and intro text, then
 * crossfades between the two views. The private form reads field values, status and hint from
 * EmailLoginScreenState. It reports typing, autofill, focus changes and button taps back through
 * onEvent as FormField values. Field contents come only from the state passed in, so the caller
 * must apply these events to the state. The only state kept locally is whether the password is
 * shown.
 */
package app.validation

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.AppTextField
import valdadex.components.compose.HeaderText
import valdadex.components.compose.LoadingView
import valdadex.components.compose.MediumText
import valdadex.components.compose.PrimaryButtonWithText
import valdadex.components.compose.ResultStatus
import app.components.compose.UnderlinedTextButton
import valdadex.components.compose.appColors
import valdadex.components.compose.autofill

@Composable
fun EmailLoginScreen(
    modifier: Modifier = Modifier,
    state: EmailLoginScreenState,
    onEvent: (FormField) -> Unit,
) {
    // The caller's modifier is applied first, then full width, padding and vertical scrolling are
    // chained after it, so the content can still be reached when the screen is short or the
    // keyboard is open.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 36.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HeaderText(
            text = stringResource(R.ResourceIds2.login),
            style = MaterialTheme.typography.headlineLarge,
        )
        Spacer(modifier = Modifier.height(16.dp))
        MediumText(text = stringResource(R.ResourceIds2.emailLoginInfo))
        Spacer(modifier = Modifier.height(32.dp))
        // The lambda's isLoading is the target value Crossfade is animating to, so the outgoing
        // content stays composed while it fades out instead of switching instantly.
        Crossfade(targetState = state.isLoading, label = "Crossfade") { isLoading ->
            if (isLoading) {
                LoadingView(text = stringResource(R.ResourceIds2.loggingIn))
            } else {
                LoginForm(state, onEvent)
            }
        }
    }
}

/**
 * The opt-in is needed because the AutofillType values used by the autofill modifier on both
 * fields are marked experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun LoginForm(state: EmailLoginScreenState, onEvent: (FormField) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The focus manager is read here so the email field's Next key can move focus to the
        // password field.
        val focusManager = LocalFocusManager.current
        // Starts hidden (false); rememberSaveable keeps the choice when the activity is recreated,
        // for example on rotation.
        var passwordVisible by rememberSaveable { mutableStateOf(false) }
        val emailAutofillTypes = listOf(AutofillType.Username)
        val emailStatus: ResultStatus? = state.emailFieldStatus
        // A null hint becomes an empty string, so the email field always gets a non-null message
        // and shows nothing when there is no error.
        val emailMessage: String = state.emailFieldErrorHint ?: ""
        val emailFieldName = stringResource(R.ResourceIds2.emailLabel)
        // Autofill and typing both send EmailSwitchToggled with the new text, so filled and typed
        // input reach the caller by the same path. Focus changes are sent separately as
        // NotificationSwitchToggled.
        AppTextField(
            modifier = Modifier
                .fillMaxWidth().autofill(
                    autofillTypes = emailAutofillTypes,
                    onFill = { input -> onEvent(FormField.EmailSwitchToggled(input)) }
                ),
            status = emailStatus,
            textField = state.email,
            label = emailFieldName,
            infoMessage = emailMessage,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
            testId = "email_login_bottom_sheet_email",
            onTextFieldChange = { onEvent(FormField.EmailSwitchToggled(it)) },
            onFocusChange = { onEvent(FormField.NotificationSwitchToggled(it)) },
        )
        Spacer(modifier = Modifier.height(8.dp))
        val passwordAutofillTypes = listOf(AutofillType.Password)
        // The transformation only changes how the text is drawn, not the value in state.password.
        // For example, "abc" is shown as three dots while passwordVisible is false and as "abc"
        // once it is toggled to true.
        val passwordVisualTransformation =
            if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()
        val passwordFieldName = stringResource(R.ResourceIds2.passwordLabel)
        // Unlike the email field, no status or info message is passed here. Autofill and typing
        // both go through PasswordChanged.
        AppTextField(
            modifier = Modifier
                .fillMaxWidth().autofill(
                    autofillTypes = passwordAutofillTypes,
                    onFill = { input -> onEvent(FormField.PasswordChanged(input)) }
                ),
            textField = state.password,
            label = passwordFieldName,
            visualTransformation = passwordVisualTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            trailingIcon = {
                // Toggles whether the password is shown in plain text
                val icon = if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff
                val description = stringResource(
                    if (passwordVisible) R.ResourceIds2.hidePassword else R.ResourceIds2.showPassword
                )
                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                    // The icon and its spoken description flip together, so the description always
                    // names the action a tap would perform.
                    Icon(
                        imageVector = icon,
                        contentDescription = description,
                        tint = MaterialTheme.appColors.iconTint,
                    )
                }
            },
            testId = "email_login_bottom_sheet_password",
            onTextFieldChange = { onEvent(FormField.PasswordChanged(it)) },
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The form does no validation of its own before sending SaveRequested; checking the fields
        // is left to whoever handles the event.
        PrimaryButtonWithText(
            text = stringResource(R.ResourceIds2.login),
            onClick = { onEvent(FormField.SaveRequested) },
            modifier = Modifier.fillMaxWidth().testTag("email_login_bottom_sheet_button"),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Tapping sends ResetRequested, which carries no field values.
        UnderlinedTextButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.ResourceIds2.forgotPassword,
            onClick = { onEvent(FormField.ResetRequested) },
        )
    }
}
