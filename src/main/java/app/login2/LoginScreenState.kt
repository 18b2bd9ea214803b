/*
 * Holds the login screen's immutable UI state: which social and Klarna sign-in options are shown,
 * the chosen country and a loading flag. Klarna availability is derived from a remote flag plus
 * the country.
 */
package app.login2

import app.data.CountryData
import app.data.Countries
import push.FeatureToggleService.FeatureToggle

data class LoginScreenState(
    val facebookLoginEnabled: Boolean = FeatureToggle.FacebookLogin.defaultIsEnabled,
    val appleLoginEnabled: Boolean = FeatureToggle.AppleLogin.defaultIsEnabled,
    val googleLoginEnabled: Boolean = FeatureToggle.GoogleLogin.defaultIsEnabled,
    val klarnaClientId: String = "",
    val klarnaEnvironment: String = "",
    val selectedCountry: CountryData = Countries.getDefaultCountry(),
    val isNativeRegistrationEnabled: Boolean = false,
    val klarnaLoginRemoteFlagEnabled: Boolean = FeatureToggle.KlarnaLogin.defaultIsEnabled,
    val isLoading: Boolean = false
) {
    // Klarna login is offered in SE, DK and NL.
    val isKlarnaLoginAvailable: Boolean
        get() = klarnaLoginRemoteFlagEnabled && selectedCountry.countryCode in listOf("se", "dk", "nl")
}
