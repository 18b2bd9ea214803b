/*
 * Holds the settings screen's two feature toggles and currency.
 */
package app.fragments.injection

data class AppSettingsState(
    val isInAppSoundsEnabled: Boolean = true,
    val isAutoTranslationEnabled: Boolean = true,
    val currency: String = ""
)
