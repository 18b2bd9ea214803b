/*
 * Shows the app, device and push troubleshooting checks and lets the user act on failures. The
 * view model publishes TroubleshootNotificationsState through liveData, and render maps each
 * Resource onto its cell. render shows the try-again button only when canTryAgain is true.
 * onResume is forwarded on every resume, including after returning from a settings screen opened
 * by onErrorClick. Error cells pass their code to onErrorClick, which picks the screen to open.
 */
package com.valdadex.valdadex.screens.settings.notification.troubleshoot

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import com.shizhefei.fragment.BaseFragment
import com.valdadex.valdadex.databinding.FragmentTroubleshootNotificationsFragmentBinding
import com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleshootErrorCode.ACTIVATE_NOTIFICATION_PERMISSION
import com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleshootErrorCode.ACTIVATE_NOTIFICATION_TOGGLES
import com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleshootErrorCode.IGNORE_BATTERY_OPTIMIZATIONS
import com.valdadex.valdadex.util.Resource
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TroubleshootNotificationsFragment : Hilt_TroubleshootNotificationsFragment() {

    private var _binding: FragmentTroubleshootNotificationsFragmentBinding? = null
    /**
     * Throws NullPointerException outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: TroubleshootNotificationsViewModel by viewModels()

    /**
     * This base class's onCreateView takes only a Bundle and sets the layout with setContentView
     * instead of returning a view.
     */
    public override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        _binding = FragmentTroubleshootNotificationsFragmentBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tryAgainButton.setPreventDoubleClickListener { viewModel.onTryAgainClick() }
            // A clickable root consumes taps on empty areas, so they do not reach views behind it.
            root.isClickable = true

            // Observing with viewLifecycleOwner stops updates when the view is destroyed, before
            // _binding is cleared.
            viewModel.liveData.observe(viewLifecycleOwner, ::render)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun render(state: TroubleshootNotificationsState) {
        binding.apply {
            appCell.setCellState(state.appSettings)
            deviceCell.setCellState(state.deviceSettings)
            pushCell.setCellState(state.pushSettings)
            tryAgainButton.visibility = if (state.canTryAgain) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * For example, Loading gives setSuccess(false) and setProgress(true) and hides the banner.
     * Only Error shows a banner, wired to onErrorClick.
     */
    private fun TroubleshootCell.setCellState(state: Resource<Unit>) {
        setSuccess(state is Resource.Success)
        setProgress(state is Resource.Loading)

        if (state is Resource.Error) {
            setError(state, this@TroubleshootNotificationsFragment::onErrorClick)
        } else {
            hideNoticeBanner()
        }
    }

    private fun onErrorClick(errorCode: String?) {
        // Unknown or null codes do nothing.
        when (errorCode) {
            ACTIVATE_NOTIFICATION_PERMISSION -> showApplicationSettings()
            ACTIVATE_NOTIFICATION_TOGGLES -> showNotificationSettings()
            IGNORE_BATTERY_OPTIMIZATIONS -> showBatteryOptimizationSettings()
        }
    }

    private fun showNotificationSettings() {
        // This goes back to the previous screen instead of launching a system intent.
        requireActivity().onBackPressed()
    }

    private fun showBatteryOptimizationSettings() {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        startActivity(intent)
    }

    private fun showApplicationSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI points the details screen at this app.
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }

        startActivity(intent)
    }
}
