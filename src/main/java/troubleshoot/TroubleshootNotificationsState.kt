/*
 * Holds the three check results for the notification troubleshooting screen and derives whether
 * troubleshooting is needed, recomputed in every copy.
 */
package troubleshoot

import app.core.ResultState

data class TroubleshootNotificationsState(
	val appSettings: ResultState<*> = ResultState.LoadingState,
	val deviceSettings: ResultState<*> = ResultState.LoadingState,
	val pushSettings: ResultState<*> = ResultState.EmptyState
) {

	/**
	 * With the defaults, push is EmptyState, so it is not loading and not all successes, which
	 * gives true.
	 */
	val needsTroubleshooting : Boolean =
		!isPushSettingsLoading() && !isAllSettingsDefault()

	fun isPushSettingsLoading(): Boolean = pushSettings is ResultState.LoadingState

	fun isAllSettingsDefault(): Boolean {
		return appSettings is ResultState.SuccessState
				&& deviceSettings is ResultState.SuccessState
				&& pushSettings is ResultState.SuccessState
	}

}
