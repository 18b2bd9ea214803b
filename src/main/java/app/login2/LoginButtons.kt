/*
 * Draws the login screen's stack of sign-in buttons inside a centred column no wider than 360dp.
 * Optional logo buttons come first, one for each provider flag set in state. The email sign-up
 * button and the email login link always follow, and the business-account link comes last unless
 * the caller turns it off. Every click goes through clickableLock.setCallback, which wraps the
 * call to onEvent with the matching LoginEvent instead of calling onEvent directly. The one color
 * value is reused for the filled button's container, for both links and for the button colours
 * built from g_2.h.
 */
package app.login2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.ClickHandler
import components.FilledButton
import components.LinkButton
import components.LogoButton
import resources.R
import G0.V_2
import G0.g_2
import h1.z0_2

/**
 * Only state's four provider flags are read. A caller that wants the business-account link hidden
 * must pass showCreateBusinessAccount = false, because the default shows it.
 */
@Composable
fun LoginButtons(
    state: LoginScreenState,
    color: Long = V_2.a.i,
    showCreateBusinessAccount: Boolean = true,
    onEvent: (LoginEvent) -> Unit,
    clickableLock: ClickHandler
) {
    // The testTag sits on the whole column rather than on any single button, so tests that find
    // this tag get the full button group.
    Column(
        modifier = Modifier
            .widthIn(max = 360.dp)
            .padding(horizontal = 8.dp)
            .testTag("landing_login_button"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // LocalContext is a composition local, so it can only be read here in composable scope.
        // The non-composable click lambda below captures this value for later use.
        val context = LocalContext.current
        // Logo buttons appear in the order Google, Klarna, Apple, Facebook, fixed by the order of
        // these blocks. Each block adds its 16dp spacer only when its button is shown, so a hidden
        // provider leaves no gap.
        if (state.googleLoginEnabled) {
            LogoButton(
                modifier = Modifier.fillMaxWidth(),
                drawableRes = R.drawable.google_logo,
                onClick = {
                    clickableLock.setCallback {
                        // Google's event is the only one that carries the captured context.
                        onEvent(LoginEvent.LoginGoogleClick(context))
                    }
                },
                testTagId = R.string.login_google_button
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        if (state.klarnaLoginAvailable) {
            LogoButton(
                modifier = Modifier.fillMaxWidth(),
                drawableRes = R.drawable.klarna_logo,
                onClick = {
                    clickableLock.setCallback {
                        onEvent(LoginEvent.LoginKlarnaClick)
                    }
                },
                testTagId = R.string.login_klarna_button
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        if (state.appleLoginEnabled) {
            LogoButton(
                modifier = Modifier.fillMaxWidth(),
                drawableRes = R.drawable.apple_logo,
                onClick = {
                    clickableLock.setCallback {
                        onEvent(LoginEvent.LoginAppleClick)
                    }
                },
                testTagId = R.string.login_apple_button
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        if (state.facebookLoginEnabled) {
            LogoButton(
                modifier = Modifier.fillMaxWidth(),
                drawableRes = R.drawable.facebook_logo,
                onClick = {
                    clickableLock.setCallback {
                        onEvent(LoginEvent.LoginFacebookClick)
                    }
                },
                testTagId = R.string.login_facebook_button
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // This button is always shown and is always passed enabled = true, whatever the state
        // flags say.
        FilledButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.sign_up_email),
            containerColor = color,
            onClick = {
                clickableLock.setCallback {
                    onEvent(LoginEvent.SignUpEmailClick)
                }
            },
            enabled = true,
            buttonColor = g_2.h(z0_2.i, color)
        )
        // Spacing example with all four providers shown: 4×16dp after the logo buttons plus this
        // 16dp gives 80dp of gaps above the email login link. The business link then adds 8dp, for
        // 88dp in total.
        Spacer(modifier = Modifier.height(16.dp))
        LinkButton(
            modifier = Modifier.fillMaxWidth(),
            text = R.string.login_email,
            color = color,
            showRippleEffect = true,
            onClick = {
                clickableLock.setCallback {
                    onEvent(LoginEvent.LoginEmailClick)
                }
            }
        )
        // The business link sits under a smaller 8dp gap than the 16dp used between the other
        // buttons.
        if (showCreateBusinessAccount) {
            Spacer(modifier = Modifier.height(8.dp))
            LinkButton(
                modifier = Modifier.fillMaxWidth(),
                text = R.string.create_business_account,
                color = color,
                showRippleEffect = true,
                onClick = {
                    clickableLock.setCallback {
                        onEvent(LoginEvent.CreateBusinessAccountClick)
                    }
                }
            )
        }
    }
}
