/*
 * Runs a notification self-check and publishes the results as screen state. A resume or a retry
 * tap starts two independent paths: a push round-trip test launched in a coroutine, and
 * synchronous checks of app and device settings. The push test asks the account repository to send
 * a test notification, then races the shared testNotifications flow against a timeout. Each
 * section of the state holds a Resource, so the screen can show loading, success or a titled error
 * for each section.
 */
package com.valdadex.valdadex.screens.settings.notification.troubleshoot

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.repositories.AccountRepository
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.managers.NotificationController
import base.ReduxViewModel
import com.valdadex.valdadex.screens.settings.notification.SystemSettings
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * testNotifications is injected and only collected here; checkPush takes its next emission as
 * proof that the test notification arrived.
 */
class TroubleshootNotificationsViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val systemSettings: SystemSettings,
    private val resourceProvider: ResourceProvider,
    private val testNotifications: MutableSharedFlow<Unit>
) : ReduxViewModel<TroubleshootNotificationsState>(TroubleshootNotificationsState()) {

    fun onResume() {
        selfCheck()
    }

    fun onTryAgainClick() {
        selfCheck()
    }

    private fun selfCheck() {
        // Skips the whole check while the state reports progress, so repeated resumes or taps do
        // not start overlapping checks.
        if (currentState().isProgress) return
        checkPush()
        checkSettings()
    }

    private fun checkPush() = viewModelScope.launch {
        // Marks only the push section as loading; the settings sections keep their previous values
        // until checkSettings replaces them.
        setState { copy(pushSettings = Resource.Loading) }
        // The repository reply is a string: any value that does not match the first branch goes to
        // the else branch and is shown verbatim as the error message.
        when (val error = accountRepository.sendTestNotification()) {
            "" -> {
                // Either the test notification arrives, or the timeout reports failure first
                val success = merge(
                    testNotifications.take(1).map { true },
                    flow {
                        // At 10000 ms, a test notification that arrives after ten seconds counts
                        // as a failure; first() cancels the losing flow as soon as either side
                        // emits.
                        delay(PUSH_TIMEOUT_MS)
                        emit(false)
                    }
                ).first()
                val pushSettings: Resource<Unit> = if (success) {
                    Resource.Success(Unit)
                } else {
                    Resource.Error(
                        message = getString(R.string.notifications_settings_troubleshoot_app_settings_push_error_message),
                        title = getString(R.string.notifications_settings_troubleshoot_app_settings_push_error_title)
                    )
                }
                setState { copy(pushSettings = pushSettings) }
            }
            else -> {
                // The send-failure title differs from the timeout title, so the user can tell a
                // request that failed from a notification that never arrived.
                setState {
                    copy(
                        pushSettings = Resource.Error(
                            message = error,
                            title = getString(R.string.notifications_settings_troubleshoot_app_settings_push_send_error_title)
                        )
                    )
                }
            }
        }
    }

    private fun checkSettings() {
        // Only the first failing check is reported: if every toggle is off, the internal push flag
        // is not examined. The code strings let the screen choose an action for an error the user
        // can fix.
        val appSettings: Resource<Unit> = when {
            !isNotificationsToggled() -> {
                Resource.Error(
                    message = getString(R.string.notifications_settings_troubleshoot_app_settings_toggles_error_message),
                    title = getString(R.string.notifications_settings_troubleshoot_app_settings_toggles_error_title),
                    code = "activate-notification-toggles"
                )
            }
            !isUrbanAirshipEnabledInternally() -> {
                Resource.Error(
                    message = getString(R.string.notifications_settings_troubleshoot_app_settings_airship_error_message),
                    title = getString(R.string.notifications_settings_troubleshoot_app_settings_airship_error_title)
                )
            }
            else -> Resource.Success(Unit)
        }
        // The same first-failure rule applies: with notifications disabled, battery optimization
        // is not reported even if it would also fail.
        val deviceSettings: Resource<Unit> = when {
            !systemSettings.areNotificationsEnabled() -> {
                Resource.Error(
                    message = getString(R.string.notifications_settings_troubleshoot_app_settings_notifications_error_message),
                    title = getString(R.string.notifications_settings_troubleshoot_app_settings_notifications_error_title),
                    code = "activate-notification-permission"
                )
            }
            !systemSettings.isIgnoringBatteryOptimizations() -> {
                Resource.Error(
                    message = getString(R.string.notifications_settings_troubleshoot_device_settings_battery_optimization_error_message),
                    title = getString(R.string.notifications_settings_troubleshoot_device_settings_battery_optimization_error_title),
                    code = "ignore-battery-optimizations"
                )
            }
            else -> Resource.Success(Unit)
        }
        // Both sections are computed before this call and written in one copy, so the screen never
        // sees one updated without the other.
        launchSetState(viewModelScope) {
            copy(
                appSettings = appSettings,
                deviceSettings = deviceSettings
            )
        }
    }

    private fun isNotificationsToggled(): Boolean {
        // Returns true as soon as one listed event is enabled; the || chain stops at the first
        // enabled event.
        return NotificationController.Event.WishlistReminder3min.isEnabled() ||
            NotificationController.Event.BuyingOutbid.isEnabled() ||
            NotificationController.Event.BuyingWon.isEnabled() ||
            NotificationController.Event.LiveReminder1st.isEnabled() ||
            NotificationController.Event.SellingFirstBid.isEnabled() ||
            NotificationController.Event.SellingAllBids.isEnabled() ||
            NotificationController.Event.SellingSold.isEnabled() ||
            NotificationController.Event.SellingAllBids.isEnabled() ||
            NotificationController.Event.MessagingMessage.isEnabled() ||
            NotificationController.Event.SellingPayment.isEnabled()
    }

    private fun isUrbanAirshipEnabledInternally(): Boolean {
        return NotificationController.isUrbanAirshipUserPushNotificationsEnabledInternally()
    }

    /**
     * All user-facing titles and messages are resolved through the injected provider.
     */
    private fun getString(resId: Int): String = resourceProvider.getString(resId)

    companion object {
        private const val PUSH_TIMEOUT_MS = 10000L
    }
}
