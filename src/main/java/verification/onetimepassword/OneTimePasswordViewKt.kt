/*
 * Renders the one-time-password entry screen from a OneTimePasswordState and reports user actions
 * through onEvent. A title, a description, a code field, a fixed-height status area and a resend
 * link are stacked in one column. Typed input is sent out as SmsCodeReceivedEvent, and tapping the
 * link sends VerificationStartEvent. Apart from a focus requester, the view holds no state of its
 * own, so the caller must pass updated state back before typed text appears.
 */
package verification.onetimepassword

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.BoldText
import valdadex.components.compose.LoadingView
import valdadex.components.compose.MediumText
import app.components.compose.OneTimePasswordTextField
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle

@Composable
public fun OneTimePasswordView(state: OneTimePasswordState, onEvent: (OneTimePasswordEvent) -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The SMS-specific title is chosen only when isSmsOption is true; otherwise the generic
        // title is shown.
        BoldText(text = stringResource(if (state.isSmsOption) R.string.otp_title_sms else R.string.otp_title))
        Spacer(modifier = Modifier.height(32.dp))
        MediumText(
            text = stringResource(R.string.otp_description, state.optionName),
            color = MaterialTheme.appColors.textSecondary
        )
        Spacer(modifier = Modifier.height(32.dp))
        // remember keeps one FocusRequester across recompositions, so the requester attached to
        // the field is the same one that is asked for focus.
        val focusRequester = remember { FocusRequester() }
        // The field is controlled: it always shows state.inputText and only forwards each change
        // as an event, discarding the second callback argument. The positioning callback fires
        // again whenever the layout position changes, so focus is requested again each time.
        OneTimePasswordTextField(
            modifier = Modifier.fillMaxWidth()
                .focusRequester(focusRequester)
                // Focus the code field as soon as it has been laid out
                .onGloballyPositioned { focusRequester.requestFocus() },
            text = state.inputText,
            onValueChange = { value, _ -> onEvent(SmsCodeReceivedEvent(value)) }
        )
        // The fixed 64dp height reserves room for the error or loading content so the resend link
        // does not move; if both flags are true, both are drawn in the same box.
        Box(
            modifier = Modifier.height(64.dp)
        ) {
            if (state.hasError) {
                Column {
                    Spacer(modifier = Modifier.height(8.dp))
                    MediumText(
                        modifier = Modifier.fillMaxWidth(),
                        text = state.errorMessage,
                        textAlign = TextAlign.Center,
                        color = colorResource(R.color.error_text)
                    )
                }
            }

            if (state.isLoading) {
                LoadingView(
                    modifier = Modifier.fillMaxSize(),
                    text = stringResource(R.string.otp_loading)
                )
            }
        }

        SendAgainLink(onEvent)
    }
}

@Composable
private fun SendAgainLink(onEvent: (OneTimePasswordEvent) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .clickableSingle(onClick = { onEvent(VerificationStartEvent) }),
        contentAlignment = Alignment.Center
    ) {
        // The prompt keeps the default text colour, and only the action, preceded by a space, uses
        // the link colour; the whole padded row is the tap target.
        val text = buildAnnotatedString {
            append(stringResource(R.string.otp_send_again_prompt))
            withStyle(
                style = SpanStyle(color = MaterialTheme.appColors.textLink)
            ) {
                append(" " + stringResource(R.string.otp_send_again_action))
            }
        }
        MediumText(
            annotatedText = text
        )
    }
}
