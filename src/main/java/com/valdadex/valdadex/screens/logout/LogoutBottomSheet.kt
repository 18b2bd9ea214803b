/*
 * Shows a confirmation sheet for logging out of all sessions. Its two buttons forward to the view
 * model. Setup observes the view model's state and error event to toggle the spinner, block logout
 * taps while loading, and show an error dialog.
 */
package com.valdadex.valdadex.screens.logout

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheet
import com.valdadex.valdadex.databinding.BottomSheetLogoutBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LogoutBottomSheet : Hilt_LogoutBottomSheet() {

	override val hasSticky = false
	override val viewModel: LogoutViewModel by viewModels()

	/**
	 * The inflated binding is stored in _binding, and setup reads it through binding.
	 */
	override fun setBinding() {
		val binding = BottomSheetLogoutBinding.inflate(inflater)
		binding.logoutButton.setPreventDoubleClickListener {
			viewModel.onConfirm()
		}
		binding.dismissButton.setPreventDoubleClickListener {
			viewModel.onCancel()
		}
		_binding = binding
	}

	override fun setup() {
		setTitle(getString(R.string.user_logout_all_sessions))
		// Disabling logoutButton while isLoading is true stops a second confirm from starting a
		// parallel logout; for example, isLoading true shows progressBar and disables the button.
		viewModel.liveData.observe(viewLifecycleOwner) { state ->
			binding.progressBar.isVisible = state.isLoading
			binding.logoutButton.isEnabled = !state.isLoading
		}
		viewModel.showErrorEvent.observe(viewLifecycleOwner) {
			showError(
				getString(R.string.security_settings_log_out_error_title),
				getString(R.string.misc_generic_error),
			)
		}
	}

	companion object {
		const val TAG = "LogoutBottomSheet"

		fun newInstance() = LogoutBottomSheet()
	}
}
