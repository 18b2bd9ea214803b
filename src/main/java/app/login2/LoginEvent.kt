/*
 * Lists every input a login screen accepts: plain clicks as data objects, and events carrying a
 * Context, a Klarna user, Apple credentials or a Facebook token.
 */
package app.login2

import android.content.Context
import app.core.KlarnaUser
import com.valdadex.valdadex.screens.login.LoginCredentials
import com.facebook.AccessToken

sealed interface LoginEvent {

    data object CreateBusinessAccountClick : LoginEvent
    data object SignUpEmailClick : LoginEvent
    data object LoginEmailClick : LoginEvent
    data object LoginFacebookClick : LoginEvent
    data object CloseClick : LoginEvent
    data object OpenSettingsClick : LoginEvent
    data object CountryDropDownClick : LoginEvent
    /**
     * Of the provider clicks, only Google carries data, an Android Context.
     */
    data class LoginGoogleClick(val activityContext: Context) : LoginEvent
    data object LoginKlarnaClick : LoginEvent
    data object LoginAppleClick : LoginEvent
    data class KlarnaSignInEvent(val klarnaUser: KlarnaUser) : LoginEvent
    data class AppleLoginEvent(val session: LoginCredentials) : LoginEvent
    /**
     * The token is nullable, so this event can arrive without one.
     */
    data class FacebookLoginEvent(val facebookToken: AccessToken?) : LoginEvent
    data object OnLoginFinished : LoginEvent
}
