/*
 * Renders a password-choosing screen that takes everything it displays from a ChoosePasswordState
 * and reports each user action through one onEvent callback instead of changing state itself.
 * ChoosePasswordView picks between an invalid-link view and the form. The form holds two password
 * fields, optional error text, a confirm button and a help notice. The fields show state.password
 * and state.passwordRepeat, so typed text appears only after the caller sends back an updated
 * state.
 */
package app.clicks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import valdadex.components.compose.ButtonWithProgressIndicator
import valdadex.components.compose.HeaderText
import valdadex.components.compose.ValdadexNotice as NoticeText
import valdadex.components.compose.ValdadexPasswordInput as PasswordTextField
import valdadex.components.compose.PrimaryButtonWithText
import valdadex.components.compose.RegularText
import valdadex.components.compose.clickableSingle

@Composable
fun ChoosePasswordForm(
    state: ChoosePasswordState, onEvent: (ChoosePasswordEvent) -> Unit,
) {
    // The focus manager is read here so the first field's Next key action can move focus on to the
    // repeat field.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

        Spacer(Modifier.height(32.dp))

        HeaderText(
            stringResource(app.resources2.R.string.choose_password_title),
            style = MaterialTheme.typography.h5
        )

        Spacer(Modifier.height(8.dp))

        // The description is formatted with the minimum password length
        RegularText(
            text = stringResource(app.resources2.R.string.choose_password_description, 8)
        )

        Spacer(Modifier.height(32.dp))

        // Both fields use the same hasPasswordError flag, so one error marks both inputs at once.
        PasswordTextField(
            isError = state.hasPasswordError,
            value = state.password,
            placeholder = stringResource(app.resources2.R.string.choose_password_hint),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
            onValueChange = { onEvent(PasswordInput(it)) })

        Spacer(Modifier.height(8.dp))

        PasswordTextField(
            isError = state.hasPasswordError,
            value = state.passwordRepeat,
            placeholder = stringResource(app.resources2.R.string.choose_password_repeat_hint),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { onEvent(ConfirmClick.INSTANCE) }),
            onValueChange = { onEvent(PasswordRepeatInput(it)) })

        // Error text is shown only while hasPasswordError is true, with 8dp of space above it and
        // 16dp below.
        if(state.hasPasswordError) {
            Spacer(Modifier.height(8.dp))
            RegularText(
                modifier = Modifier.align(Alignment.Start),
                text = state.passwordError
            )
            Spacer(Modifier.height(16.dp))
        }

        // The weighted spacer takes all leftover vertical space in the Column, which pushes the
        // button, divider and help notice to the bottom of the screen.
        Spacer(Modifier.weight(1f))

        // The loading state goes to the wrapper, while canSubmit alone decides whether the button
        // accepts clicks.
        ButtonWithProgressIndicator(isLoading = state.isLoading) {
            PrimaryButtonWithText(
                text = stringResource(app.resources2.R.string.choose_password_confirm),
                onClick = { onEvent(ConfirmClick.INSTANCE) },
                modifier = Modifier.fillMaxWidth(),
                enabled = state.canSubmit
            )
        }

        Spacer(Modifier.height(32.dp))

        Divider()

        Spacer(Modifier.height(16.dp))

        // The whole full-width notice is clickable and sends HelpClick.
        NoticeText(
            modifier = Modifier.fillMaxWidth().clickableSingle {
                onEvent(HelpClick.INSTANCE)
            },
            text = stringResource(app.resources2.R.string.choose_password_help)
        )

        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun ChoosePasswordView(state: ChoosePasswordState, onEvent: (ChoosePasswordEvent) -> Unit) {
    // An invalid link takes precedence over everything else, and InvalidLinkView gets only the
    // event callback, not the form state.
    if (state.isInvalidLink) {
        InvalidLinkView(onEvent)
    } else {
        ChoosePasswordForm(state, onEvent)
    }
}
