/*
 * Exposes email notification settings as one state object for a settings screen and sends user
 * toggles to the repository. Three init coroutines keep state current: one folds in each settings
 * emission, one folds a Boolean flow into the silent-messaging flag, and one records minor status;
 * a fourth deletes profile image data once. Each toggle update runs in its own coroutine and sends
 * a failure effect when the repository returns false. showSilentMessaging is recomputed from the
 * messaging flag in several places, and each of them goes through isSilentModeAllowed.
 */
package app.notifications

import javax.inject.Inject
import app.events.EventChannel
import app.data.EmailNotificationSettings
import app.data.EmailNotificationType
import app.data.SettingsRepository
import base.ReduxViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import push.AccountManager
import push.FeatureToggleService
import push.FeatureToggleService.FeatureToggle

internal class NotificationSettingsViewModel @Inject constructor(
    private val accountRepository: SettingsRepository,
    private val accountManager: AccountManager,
    private val configuration: FeatureToggleService
) : ReduxViewModel<EmailSettingsState>(EmailSettingsState()) {

    /**
     * Replaces only the emailNotifications field and leaves every other field as it was.
     */
    private object MessagingSettingReducer : (EmailSettingsState, EmailNotificationSettings) -> EmailSettingsState {
        override fun invoke(
            state: EmailSettingsState,
            settings: EmailNotificationSettings
        ): EmailSettingsState = state.copy(emailNotifications = settings)
    }

    /**
     * Sets only isSilentMessagingEnabled from each emitted Boolean.
     */
    private object SilentModeReducer : (EmailSettingsState, Boolean) -> EmailSettingsState {
        override fun invoke(
            state: EmailSettingsState,
            enabled: Boolean
        ): EmailSettingsState = state.copy(isSilentMessagingEnabled = enabled)
    }

    /**
     * Turns screen events into one-shot effects on events and does not change state.
     */
    fun onEvent(event: SettingsEvent) {
        when (event) {
            EnableSilentModeEvent -> events.send(SilentModeEnabledEffect)
            DisableSilentModeEvent -> events.send(SilentModeDisabledEffect)
        }
    }

    val events = EventChannel<SettingsEffect>()

    init {
        // remove profile image data
        viewModelScope.launch {
            accountRepository.deleteProfileImage()
        }

        // Observe notification settings changes
        viewModelScope.launch {
            val emailNotifications = accountRepository.observeNotificationSettings()
            // Each emission replaces the settings and recomputes showSilentMessaging, so a
            // messaging value of false hides the silent option even when the toggle and company
            // checks pass.
            collectAndSetState(emailNotifications) { settings: EmailNotificationSettings ->
                MessagingSettingReducer(this, settings)
                    .copy(showSilentMessaging = isSilentModeAllowed(settings.messaging))
            }
        }

        // Observe silent messaging mode changes
        viewModelScope.launch {
            val messagingState = accountRepository.observeProfileImage()
            collectAndSetState(messagingState, SilentModeReducer)
        }

        // determine if silent mode is allowed
        viewModelScope.launch {
            // Stored inverted as isYoung: isAdult() returning true gives isYoung false.
            val isMinor = !accountManager.isAdult()
            // Reads the messaging flag from state as it is when this runs; later changes to it
            // update showSilentMessaging through the settings collector and launchTypeUpdate.
            val showSilentMessaging = isSilentModeAllowed(state.emailNotifications.messaging)
            setState {
                copy(
                    isYoung = isMinor,
                    showSilentMessaging = showSilentMessaging
                )
            }
        }
    }

    /**
     * Silent messaging goes through setMarketingOptIn; every other type goes through
     * setEmailNotification.
     */
    fun updateNotificationType(type: EmailNotificationType, value: Boolean) = when (type) {
        EmailNotificationType.SILENT_MESSAGING -> launchSilentModeUpdate(value)
        else -> launchTypeUpdate(type, value)
    }

    /**
     * All three must hold: the feature toggle is on, the user is a company user, and the given
     * messaging value is true.
     */
    private fun isSilentModeAllowed(value: Boolean) =
        configuration.isEnabled(FeatureToggle.MessagingCompanySilentMode) &&
                accountManager.isCompanyUser() &&
                value

    private fun launchTypeUpdate(type: EmailNotificationType, value: Boolean) =
        viewModelScope.launch {
            val preferenceUpdateSuccessful = accountRepository.setEmailNotification(type, value)
            // State is not rolled back on failure; only the effect is sent.
            if (!preferenceUpdateSuccessful) {
                events.send(SettingsFailureEffect)
            }

            // when toggling messaging notifications to this state, the 'show silent messaging'
            // settings needs to be updated
            if (type == EmailNotificationType.MESSAGING) {
                // Uses the requested value rather than stored state, and runs whether or not the
                // update succeeded.
                val showSilentMessaging = isSilentModeAllowed(value)
                setState { copy(showSilentMessaging = showSilentMessaging) }
            }
        }

    /**
     * Returns the launched Job; a false result sends the same failure effect as other types.
     */
    private fun launchSilentModeUpdate(value: Boolean) = viewModelScope.launch {
        val profileUpdateSuccessful = accountRepository.setMarketingOptIn(value)
        if (!profileUpdateSuccessful) {
            events.send(SettingsFailureEffect)
        }
    }
}
