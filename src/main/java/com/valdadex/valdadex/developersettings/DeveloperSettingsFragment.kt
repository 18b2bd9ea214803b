/*
 * Lets a developer override the API base URL stored under "dev_url" in the injected preferences,
 * either by typing it and pressing Done or by confirming a preset dialog, and copies a freshly
 * fetched Firebase Installations auth token to the clipboard. Each write is followed by
 * showChangesSavedDialog, whose Restart button calls restartApp. All listeners are wired in
 * onViewCreated from the preference value read at that moment.
 */
package com.valdadex.valdadex.developersettings

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.installations.FirebaseInstallations
import com.valdadex.valdadex.screens.home.HomeActivity
import config.DebugUrl
import app.ui.binding.ToolbarFormBinding
import app.extensions.setDebouncedClickAction
import javax.inject.Inject
import app.log.AppLogger
import app.util2.ContextActions

class DeveloperSettingsFragment : InjectableSettingsFragment() {

    /**
     * Non-null only while the view exists, and cleared in onDestroyView so the fragment does not
     * keep the old view tree alive.
     */
    private var binding: ToolbarFormBinding? = null
    private val _binding get() = binding!!

    @Inject
    lateinit var developerPreferences: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarFormBinding.inflate(inflater)
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Empty when no override is stored; the clear button's visibility is later decided from
        // this same value.
        val url = developerPreferences.getString("dev_url", "")
        _binding.inputField.setText(url)

        _binding.inputField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val v = v as EditText
                var url = v.text.toString()
                if (!url.endsWith("/")) {
                    url += "/"
                }
                // The core-ktx edit uses apply by default, so the write happens asynchronously.
                developerPreferences.edit {
                    putString("dev_url", url)
                }

                showChangesSavedDialog()

                AppLogger.logger.info("Setting dev url to $url")
                true
            } else {
                false
            }
        }

        _binding.firstButton.setDebouncedClickAction {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle("Connect to local app-api")
                .setMessage("The app will connect to:\n${DebugUrl.NONE}\n\nNote: Enter Base URL manually if address is not correct.")
                .setPositiveButton("Connect") { _, _ ->
                    developerPreferences.edit {
                        // Stores the same DebugUrl.NONE constant that the message shows.
                        putString("dev_url", DebugUrl.NONE)
                    }
                    showChangesSavedDialog()
                }
                .create()
                .show()
        }

        _binding.secondButton.setDebouncedClickAction {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle("Connect to app-api in dev-payment environment")
                .setMessage("The app will connect to:\nhttps://native-app-api.dev-payment.marketplace.example/\n\nNote: Enter Base URL manually if address is not correct.")
                .setPositiveButton("Connect") { _, _ ->
                    developerPreferences.edit {
                        putString("dev_url", "https://native-app-api.dev-payment.marketplace.example/")
                    }
                    showChangesSavedDialog()
                }
                .create()
                .show()
        }

        // Computed once from the value read above, so saving or clearing here does not change the
        // button's visibility until the view is recreated.
        _binding.thirdButton.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        _binding.thirdButton.setDebouncedClickAction {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle("Clear Base URL")
                .setMessage("The app will connect to production servers.")
                .setPositiveButton("Connect") { _, _ ->
                    developerPreferences.edit {
                        // Removing the key makes the next read fall back to the empty default,
                        // which hides this button.
                        remove("dev_url")
                    }
                    showChangesSavedDialog()
                }
                .create()
                .show()
        }

        _binding.fourthButton.setDebouncedClickAction {
            // Passing true forces a fresh token rather than a cached one; the listener runs
            // asynchronously when the task completes.
            FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener {
                if (it.isSuccessful) {
                    Toast.makeText(context, "Auth token copied to clipboard", Toast.LENGTH_LONG).show()
                    ContextActions.copyToClipboard(it.result?.token, context)
                } else {
                    Toast.makeText(context, "Unable to get Installation auth token", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    /**
     * The preference is already written when this appears; the dialog only offers the restart its
     * message calls for.
     */
    private fun showChangesSavedDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle("Changes saved")
            .setMessage("App must restart for changes to take effect.")
            .setPositiveButton("Restart") { _, _ ->
                restartApp()
            }
            .create()
            .show()
    }

    // Relaunches the home screen in a fresh task
    private fun restartApp() {
        // CLEAR_TASK only takes effect together with NEW_TASK; combined, they finish the existing
        // task's activities so HomeActivity becomes its root.
        val intent = Intent(requireActivity(), HomeActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        ContextCompat.startActivities(requireContext(), arrayOf(intent))
    }
}
