/*
 * Shows a notification troubleshooting screen with three status cells (app, device, push) driven
 * by the view model's state live data. The binding is inflated in setupContentView and cleared in
 * onDestroyView, so getBinding is valid only between those calls. Each resume asks the view model
 * to recheck, and every emitted state is rendered into the cells. An error cell's tap is routed by
 * error code to a settings screen or back navigation.
 */
package com.valdadex.valdadex.screens.settings.notification.troubleshoot

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.binding.TroubleshootScreenBinding
import app.core.ResultState
import app.extensions.setDebouncedClickAction
import troubleshoot.TroubleshootNotificationsState
import troubleshoot.TroubleshootNotificationsViewModel

class NotificationTroubleshootFragment : BaseTroubleshootFragment() {

    private var binding: TroubleshootScreenBinding? = null
    private val viewModel: TroubleshootNotificationsViewModel by viewModels()

    /**
     * Throws if read before setupContentView or after onDestroyView, since it asserts the nullable
     * binding is set.
     */
    private val getBinding: TroubleshootScreenBinding
        get() = binding!!

    override fun setupContentView(savedInstanceState: Bundle?) {
        super.setupContentView(savedInstanceState)
        binding = TroubleshootScreenBinding.inflate(LayoutInflater.from(context))
        setContentView(getBinding.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not held past the view's
        // lifetime.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding
        binding.tryAgainButton.setDebouncedClickAction { viewModel.refresh() }
        // A clickable root consumes touches that would otherwise pass through to views behind this
        // screen.
        binding.root.isClickable = true
        viewModel.getStateLiveData().observe(viewLifecycleOwner, ::render)
    }

    private fun onErrorClick(errorCode: String?) {
        // Null or unrecognised codes match no branch and do nothing.
        when (errorCode) {
            "activate-notification-permission" -> openAppSettings()
            "activate-notification-toggles" -> navigateBack()
            "ignore-battery-optimizations" -> openBatterySettings()
        }
    }

    private fun render(state: TroubleshootNotificationsState) {
        val binding = getBinding
        bindCell(binding.appCell, state.appSettings)
        bindCell(binding.deviceCell, state.deviceSettings)
        bindCell(binding.pushCell, state.pushSettings)
        // The retry button is shown only while the state reports troubleshooting is needed.
        binding.tryAgainButton.isVisible = state.needsTroubleshooting
    }

    private fun bindCell(cell: TroubleshootCell, state: ResultState<*>) {
        // Success and progress come from the state's type, so at most one is set; only an error
        // state shows the banner, and any other state hides it.
        cell.setSuccess(state is ResultState.SuccessState)
        cell.setProgress(state is ResultState.LoadingState)
        if (state is ResultState.ErrorState) {
            cell.showError(state, ::onErrorClick)
        } else {
            cell.hideNoticeBanner()
        }
    }

    private fun openAppSettings() {
        startActivity(
            Intent().apply {
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The package URI points at this app's own details page rather than the general
                // settings list.
                data = Uri.fromParts("package", requireActivity().packageName, null)
            }
        )
    }

    private fun openBatterySettings() {
        startActivity(Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"))
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }
}
