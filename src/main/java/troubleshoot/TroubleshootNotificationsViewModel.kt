/*
 * Runs the notification troubleshooting checks and publishes their results into
 * TroubleshootNotificationsState through ReduxViewModel state updates. Both onResume and refresh
 * go through refreshIfNeeded, which starts an asynchronous push check and synchronously evaluates
 * app toggles and device settings. The push check fails at once with an account error when a saved
 * user name exists. Otherwise it waits for either a test notification from the injected shared
 * flow or a ten-second timeout. The app and device results are published together in one state
 * update.
 */
package troubleshoot

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.AccountRepository2
import app.notifications.settings.BlueshiftRepository
import app.resources2.R
import app.text.TextResources
import base.ReduxViewModel
import push.PushManager
import push.PushManager.PushTag
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class TroubleshootNotificationsViewModel(
	private val accountRepository: AccountRepository2,
	private val systemSettings: BlueshiftRepository,
	private val resourceProvider: TextResources,
	private val testNotifications: MutableSharedFlow<Unit>
) : ReduxViewModel<TroubleshootNotificationsState>(TroubleshootNotificationsState()) {

	fun onResume() {
		refreshIfNeeded()
	}

	fun refresh() {
		refreshIfNeeded()
	}

	private fun refreshIfNeeded() {
		// Stops a second concurrent push check. The Loading state set at the start of
		// loadNotificationStatus is what this reads.
		if (state.isPushSettingsLoading()) return

		loadNotificationStatus()
		updateToggleSteps()
	}

	/**
	 * Sets Loading before any suspension, so repeat resumes or refreshes are ignored until a final
	 * push result replaces it.
	 */
	private fun loadNotificationStatus() = viewModelScope.launch {
		setState { copy(pushSettings = ResultState.LoadingState) }

		val savedUserName = accountRepository.getActiveUserName()
		// A non-empty saved user name is reported as an error whose message is the user name
		// itself, and the test wait is skipped.
		if (savedUserName.isNotEmpty()) {
			setState {
				val title = getStringResource(R.ResourceIds2.troubleshoot_push_account_error_title)
				copy(
					pushSettings = ResultState.ErrorState(
						errorTitle = title,
						errorMessage = savedUserName
					)
				)
			}

			return@launch
		}

		// The first test notification wins; without one, the check fails after 10 seconds.
		val testNotificationFlow = flow {
			testNotifications
				.take(1)
				.collect { emit(true) }
		}
		val timeoutFlow = flow {
			delay(10_000L)
			emit(false)
		}
		// first() takes whichever flow emits first and cancels the other. A notification at three
		// seconds yields true and cancels the delay; with none within ten seconds the result is
		// false.
		val result = merge(testNotificationFlow, timeoutFlow).first()

		val notificationExceptionResult = if (result) {
			ResultState.SuccessState(Unit)
		} else {
			val title = getStringResource(R.ResourceIds2.troubleshoot_push_test_failed_title)
			val message = getStringResource(R.ResourceIds2.troubleshoot_push_test_failed_message)

			ResultState.ErrorState(errorTitle = title, errorMessage = message)
		}

		setState { copy(pushSettings = notificationExceptionResult) }
	}

	private fun updateToggleSteps() {
		// App toggles are checked before system push, and only the first failing check is
		// reported. For example, with every tag off the toggles error is shown even if push is
		// also disabled.
		val notificationPreferencesResult = if (!hasAnyNotificationEnabled()) {
			val title = getStringResource(R.ResourceIds2.troubleshoot_notification_toggles_title)
			val message = getStringResource(R.ResourceIds2.troubleshoot_notification_toggles_message)
			ResultState.ErrorState(
				errorTitle = title,
				errorCode = "activate-notification-toggles",
				errorMessage = message
			)
		} else if (!isSystemNotificationEnabled()) {
			val title = getStringResource(R.ResourceIds2.troubleshoot_push_disabled_title)
			val message = getStringResource(R.ResourceIds2.troubleshoot_push_disabled_message)
			ResultState.ErrorState(errorMessage = message, errorTitle = title)
		} else {
			ResultState.SuccessState(Unit)
		}

		// Uses the same order: missing notification permission hides any battery-optimization
		// error.
		val deviceSettingsResult = if (!systemSettings.areNotificationsEnabled()) {
			val title = getStringResource(R.ResourceIds2.troubleshoot_notification_permission_title)
			val message = getStringResource(R.ResourceIds2.troubleshoot_notification_permission_message)
			ResultState.ErrorState(
				errorTitle = title,
				errorCode = "activate-notification-permission",
				errorMessage = message
			)
		} else if (!systemSettings.isIgnoringBatteryOptimizations()) {
			val title = getStringResource(R.ResourceIds2.troubleshoot_battery_optimization_title)
			val message = getStringResource(R.ResourceIds2.troubleshoot_battery_optimization_message)
			ResultState.ErrorState(
				errorTitle = title,
				errorCode = "ignore-battery-optimizations",
				errorMessage = message
			)
		} else {
			ResultState.SuccessState(Unit)
		}

		// Stores both results in one state update, launched in viewModelScope.
		launchSetState(viewModelScope) {
			copy(appSettings = notificationPreferencesResult, deviceSettings = deviceSettingsResult)
		}
	}

	private fun getStringResource(@StringRes stringRes: Int) : String {
		return resourceProvider.getString(stringRes)
	}

	private fun hasAnyNotificationEnabled() : Boolean {
		// This is false only when every listed tag is disabled; a single enabled tag makes the
		// method return true.
		if (!PushTag.WishlistReminder3min.isEnabled()
			&& !PushTag.BuyingOutbid.isEnabled()
			&& !PushTag.BuyingWon.isEnabled()
			&& !PushTag.SellingFirstBid.isEnabled()
			&& !PushTag.SellingAllBids.isEnabled()
			&& !PushTag.SellingSold.isEnabled()
			&& !PushTag.SellingAllBids.isEnabled()
			&& !PushTag.MessagingMessage.isEnabled()
			&& !PushTag.SellingPayment.isEnabled()
		) {
			return false
		}

		return true
	}

	private fun isSystemNotificationEnabled(): Boolean {
		return PushManager.instance.isPushEnabled()
	}

	companion object

}
