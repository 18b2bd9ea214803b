/*
 * Shows a maintenance screen with a message and a retry button, and returns to HomeActivity once
 * the fetched config no longer reports maintenance. show() opens it from another activity and
 * closes the caller. Retry calls refresh on the view model, and the liveData observer then toggles
 * the progress indicator and the button for each result state. Only a success state can lead away
 * from this screen.
 */
package com.valdadex.valdadex.screens.version

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.core.AppFonts
import app.core.ResultState
import app.extensions.setDebouncedClickAction
import app.extensions.startActivityWithExtras
import app.log.AppLogger
import app.maintenance.RepositoryViewModel
import app.resources2.ResourceIds2
import app.text2.TextUtils2
import com.valdadex.valdadex.databinding.ActivityMaintenanceBinding
import com.valdadex.valdadex.models.config.Config
import com.valdadex.valdadex.screens.home.HomeActivity
import push.AppConfig.VersionStatus
import push.DeveloperSettings

class MaintenanceActivity : Hilt_MaintenanceActivity() {

    companion object {
        fun show(activity: AppCompatActivity, message: String?) {
            // Prevents a maintenance screen from opening itself again on top of itself.
            if (activity is MaintenanceActivity) return
            // CLEAR_TOP with SINGLE_TOP reuses an existing maintenance instance in the task
            // instead of stacking a new one.
            activity.startActivityWithExtras(
                MaintenanceActivity::class.java,
                bundle = bundleOf(
                    "message" to TextUtils2.orDefault(
                        message,
                        DeveloperSettings.daysFromNow(ResourceIds2.defaultMaintenanceMessage)
                    )
                ),
                flags = *intArrayOf(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            )
            // Finishing the caller keeps Back from returning to the blocked screen.
            activity.finishAfterTransition()
        }
    }

    private lateinit var binding: ActivityMaintenanceBinding
    private val viewModel: RepositoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.maintenanceReason.typeface = AppFonts.BOLD
        // A missing message shows as empty text.
        binding.maintenanceMessage.text = intent?.extras?.getString("message", "") ?: ""
        // The retry button stays disabled and progress stays shown until a success or error state, so
        // repeated taps cannot queue more refreshes.
        binding.maintenanceRetry.setDebouncedClickAction {
            binding.maintenanceProgress.visibility = View.VISIBLE
            binding.maintenanceRetry.isEnabled = false
            viewModel.refresh()
        }

        viewModel.liveData.observe(this) { state ->
            when (state) {
                is ResultState.SuccessState -> {
                    binding.maintenanceProgress.visibility = View.GONE
                    binding.maintenanceRetry.isEnabled = true
                    // A null config leaves the user on this screen with retry enabled.
                    val config = state.successData as Config?
                    config?.let {
                        // Example: type "maintenance" becomes "MAINTENANCE" and the screen stays.
                        // A missing versionCheck becomes "NONE", and any name that matches no enum
                        // value gives null; both differ from MAINTENANCE and lead to Home.
                        val version = config.versionCheck?.type?.uppercase() ?: "NONE"
                        if (VersionStatus.values().firstOrNull { it.name == version } != VersionStatus.MAINTENANCE) {
                            startActivityWithExtras(HomeActivity::class.java)
                            finish()
                        }
                    }
                }
                is ResultState.LoadingState -> {
                    binding.maintenanceProgress.visibility = View.VISIBLE
                    binding.maintenanceRetry.isEnabled = false
                }
                is ResultState.ErrorState -> {
                    binding.maintenanceProgress.visibility = View.GONE
                    binding.maintenanceRetry.isEnabled = true
                    AppLogger.error("Error when fetching config.")
                }
                else -> {
                    // Other states are only logged, and the progress indicator and button are left
                    // as they were.
                    AppLogger.error("Unknown issue with fetching config.")
                }
            }
        }
    }
}
