/*
 * Lists the one-off effects the connect-social flow emits: finishing a connection with a provider
 * name, finishing registration, opening forgot-password, or starting native registration.
 */
package app.login.viewmodel

import com.valdadex.valdadex.screens.login.LoginCredentials

sealed interface ConnectSocialEffect {
    data class FinishConnectSocialEffect(
        val socialTypeName: String,
    ) : ConnectSocialEffect

    data object FinishRegistrationEffect : ConnectSocialEffect

    data object ForgotPasswordEffect : ConnectSocialEffect

    data class NewAccountNativeEffect(
        val countryCode: String,
        val connectSocialSession: LoginCredentials?,
    ) : ConnectSocialEffect
}
