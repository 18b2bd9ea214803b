/*
 * Defines every outcome a login screen can emit. Parameterless navigation requests are data
 * objects. Other navigations and the error dropdown carry their parameters. Social login results
 * pair a SocialConnectState with provider data and the optional LoginScreenReturnData to pass
 * along.
 */
package app.login2

import app.core.KlarnaUser
import com.valdadex.valdadex.screens.login.LoginCredentials
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

sealed interface LoginEffect {
    data class OpenNativeRegisterEmail(val countryCode: String) : LoginEffect
    data class OpenLoginEmail(val returnData: LoginScreenReturnData?) : LoginEffect
    /**
     * The message defaults to null, so an error can be raised with a title alone.
     */
    data class ShowErrorDropDown(
        val title: String,
        val message: String? = null
    ) : LoginEffect

    data class OpenCountryDropDownEffect(val countryCode: String) : LoginEffect

    /**
     * The Google credential is nullable, so this result can carry no credential. Klarna's user and
     * Apple's session are non-null. Apple's result alone has no startingTime and requires a
     * message.
     */
    data class GoogleLoginResultEffect(
        val socialLoginConnectionState: SocialConnectState,
        val googleIdTokenCredential: GoogleIdTokenCredential?,
        val message: String?,
        val startingTime: Long,
        val returnData: LoginScreenReturnData?
    ) : LoginEffect

    data class KlarnaLoginResultEffect(
        val socialLoginConnectionState: SocialConnectState,
        val message: String?,
        val klarnaUser: KlarnaUser,
        val startingTime: Long,
        val returnData: LoginScreenReturnData?
    ) : LoginEffect

    data class AppleLoginResultEffect(
        val socialLoginConnectionState: SocialConnectState,
        val session: LoginCredentials,
        val message: String,
        val returnData: LoginScreenReturnData?
    ) : LoginEffect

    data class FacebookLoginResultEffect(
        val socialLoginConnectionState: SocialConnectState,
        val message: String?,
        val startingTime: Long,
        val returnData: LoginScreenReturnData?
    ) : LoginEffect


    data object OpenCreateBusinessAccount : LoginEffect
    data object OpenForgotPassword : LoginEffect
    data object OpenLoginFacebook : LoginEffect
    data object OpenLoginApple : LoginEffect
    data object OpenLoginKlarna : LoginEffect
    data object OpenSettings : LoginEffect


}
