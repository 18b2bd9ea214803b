/*
 * Runs the logout when confirmed, setting isLoading around the call and firing showErrorEvent once
 * when the logout returns false.
 */
package com.valdadex.valdadex.screens.logout

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class LogoutViewModel @Inject constructor(
	private val logoutTask: LogoutTask,
) : BaseBottomSheetViewModel<LogoutState>(LogoutState()) {

	val showErrorEvent = SingleLiveEvent<Unit>()

	override fun onConfirm() {
		// NonCancellable keeps the logout and the final isLoading reset running even if
		// viewModelScope is cancelled when the sheet goes away.
		viewModelScope.launch(NonCancellable) {
			setState { copy(isLoading = true) }
			val success = logoutTask.logoutAllSessions()
			if (!success) showErrorEvent.value = Unit
			setState { copy(isLoading = false) }
		}
	}
}
