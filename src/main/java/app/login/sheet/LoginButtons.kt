/*
 * Renders the login sheet's column of sign-in choices: Google, Klarna, Apple and Facebook buttons,
 * each shown only when its flag on LoginScreenState is set, then an always-present email sign-up
 * button, an email login text button and an optional business-account link. No button calls
 * onEvent itself; each onClick passes a lambda to clickableLock.setCallback, and that lambda sends
 * the matching LoginEvent. The color parameter tints only the email and business-account controls,
 * never the social provider buttons.
 */
package app.login.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.compose.AppOutlinedButton
import valdadex.components.compose.ClickHandler
import app.components.compose.OutlineSocialLoginButton
import app.components.compose.UnderlinedTextButton
import valdadex.components.compose.appColors
import app.login2.LoginEvent
import app.login2.LoginScreenState
import app.resources2.DrawableRefs
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain

/**
 * clickableLock is supplied by the caller, so the same handler can be shared with other controls
 * outside this column; color defaults to the theme's primary color.
 */
@Composable
fun LoginButtons(
    state: LoginScreenState,
    color: Color = MaterialTheme.colors.primary,
    showCreateBusinessAccount: Boolean = true,
    onEvent: (LoginEvent) -> Unit,
    clickableLock: ClickHandler,
) {
    // The width cap keeps the buttons from growing past 360dp on wide screens, while fillMaxWidth
    // on each child makes all buttons in the column the same width.
    Column(modifier = Modifier.widthIn(max = 360.dp).padding(horizontal = 8.dp)) {
        // LocalContext.current is a composition local, so it is read here in composable scope; the
        // onClick lambdas are not composable and could not read it.
        val context = LocalContext.current
        // Each provider button carries its own trailing 16dp spacer, so a disabled provider leaves
        // no empty gap between the remaining buttons.
        if (state.googleLoginEnabled) {
            OutlineSocialLoginButton(
                modifier = Modifier.fillMaxWidth(),
                textRes = ResourceIds2.loginWithGoogle,
                iconResId = DrawableRefs.googleIcon,
                onClick = {
                    clickableLock.setCallback {
                        // Only the Google event carries the captured context; the other provider
                        // events take no arguments.
                        onEvent(LoginEvent.LoginGoogleClick(context))
                    }
                },
            )
            Spacer(Modifier.height(16.dp))
        }
        // The Klarna button tints its icon from a color resource, while the Apple button takes its
        // icon tint from the app theme.
        if (state.isKlarnaLoginAvailable) {
            OutlineSocialLoginButton(
                modifier = Modifier.fillMaxWidth(),
                textRes = ResourceIds2.loginWithKlarna,
                iconResId = DrawableRefs.klarnaIcon,
                iconColor = colorResource(ResourceIdsMain.klarnaIconColor),
                onClick = { clickableLock.setCallback { onEvent(LoginEvent.LoginKlarnaClick) } },
            )
            Spacer(Modifier.height(16.dp))
        }
        if (state.appleLoginEnabled) {
            OutlineSocialLoginButton(
                modifier = Modifier.fillMaxWidth(),
                textRes = ResourceIds2.loginWithApple,
                iconResId = DrawableRefs.appleIcon,
                iconColor = MaterialTheme.appColors.iconPrimary,
                onClick = { clickableLock.setCallback { onEvent(LoginEvent.LoginAppleClick) } }
            )
            Spacer(Modifier.height(16.dp))
        }
        if (state.facebookLoginEnabled) {
            OutlineSocialLoginButton(
                modifier = Modifier.fillMaxWidth(),
                textRes = ResourceIds2.loginWithFacebook,
                iconResId = DrawableRefs.facebookIcon,
                onClick = { clickableLock.setCallback { onEvent(LoginEvent.LoginFacebookClick) } }
            )
            Spacer(Modifier.height(16.dp))
        }
        // Both the outline color and the text color come from the color parameter, and the
        // transparent background lets the surface behind the sheet show through.
        AppOutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(ResourceIds2.signUpWithEmail),
            onClick = { clickableLock.setCallback { onEvent(LoginEvent.SignUpEmailClick) } },
            enabled = true,
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = color),
            textColor = color,
        )
        Spacer(Modifier.height(16.dp))
        // The test tag gives UI tests a fixed handle for the email login button.
        UnderlinedTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("login_bottom_sheet_email_login_button"),
            textRes = ResourceIds2.loginWithEmail,
            textColor = color,
            enabled = true,
            onClick = {
                clickableLock.setCallback {
                    onEvent(LoginEvent.LoginEmailClick)
                }
            },
        )
        // When this flag is false, the 8dp spacer is skipped along with the link, so the email
        // login button stays the last item with no trailing space.
        if (showCreateBusinessAccount) {
            Spacer(Modifier.height(8.dp))
            UnderlinedTextButton(
                modifier = Modifier.fillMaxWidth(),
                textRes = ResourceIds2.createBusinessAccount,
                textColor = color,
                enabled = true,
                onClick = {
                    clickableLock.setCallback {
                        onEvent(LoginEvent.CreateBusinessAccountClick)
                    }
                },
            )
        }
    }
}
