package app.notifications

/** Clicks on the e-mail settings screen's cells. */
sealed interface SettingsEvent

object EnableSilentModeEvent : SettingsEvent

object DisableSilentModeEvent : SettingsEvent

/** One-off results the e-mail settings screen acts on. */
sealed interface SettingsEffect

object SilentModeEnabledEffect : SettingsEffect

object SilentModeDisabledEffect : SettingsEffect

object SettingsFailureEffect : SettingsEffect
