/*
 * Builds a developer settings screen from an XML preference resource and gives each entry an
 * action. Three environment switches exclude one another, and each stores a server base URL under
 * dev_url in the private file this screen persists to. Other entries reset ad consent or
 * onboarding hints, restart the app at the home screen, or open more developer screens in the
 * hosting activity. The OkHttp log level list gets its labels and stored values set here.
 */
package app.developer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.resources2.R
import com.valdadex.valdadex.developersettings.DeveloperSettingsActivity
import com.valdadex.valdadex.developersettings.UiGalleryFragment
import com.valdadex.valdadex.screens.home.HomeActivity
import developeroptions.DeveloperOptionsFragment
import androidx.core.content.ContextCompat as ActivityStarter
import com.skydoves.balloon.BalloonPersistence as OnboardingStore
import push.AdsConsentManager
import javax.inject.Inject

class DeveloperSettingsFragment : SheetContent() {

    /**
     * Used only by the reset_ump_consent click handler; being lateinit, it must be injected before
     * that click or the access throws.
     */
    @Inject
    lateinit var userMessagingPlatformManager: AdsConsentManager

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must be set before the resource is inflated so every preference reads and writes this
        // file, the same one saveDevUrl opens; otherwise the switches and dev_url would end up in
        // different files.
        preferenceManager.sharedPreferencesName = "_developer_settings"
        addPreferencesFromResource(R.BoolResourceIds.developerSettings)

        // Find preferences
        val switchDev = findPreference<SwitchPreferenceCompat>("use_dev_environment")
        val switchBeta = findPreference<SwitchPreferenceCompat>("use_beta_environment")
        val switchBackend = findPreference<SwitchPreferenceCompat>("use_backend_environment")
        val resetUmpConsent = findPreference<Preference>("reset_ump_consent")
        // Every lookup is nullable: a key absent from the resource just leaves that action unwired
        // instead of crashing.
        val launchApp = findPreference<Preference>("launch_app")
        val launchAppTop = findPreference<Preference>("launch_app_top")
        val openDevSettings = findPreference<Preference>("developer_settings")
        val openUiGallery = findPreference<Preference>("ui_gallery")
        val openDevOptions = findPreference<Preference>("developer_options")
        val resetOnboarding = findPreference<Preference>("reset_onboarding")

        // Setup listeners
        switchDev?.setOnPreferenceChangeListener { _, newValue ->
            switchBeta?.isChecked = false
            // Setting isChecked from code does not fire the other switches' listeners, so only the
            // switch the user touched writes dev_url; the other two are unticked and stored as
            // false.
            switchBackend?.isChecked = false
            // Turning the switch off writes an empty string rather than removing the key.
            saveDevUrl(if (newValue == true) "https://native-app-api.dev-app.example/" else "")
            // Returning true accepts the change so the preference stores newValue; false would
            // revert the toggle.
            true
        }

        // Same pattern as the dev switch: untick the other two, then save or blank this
        // environment's URL.
        switchBeta?.setOnPreferenceChangeListener { _, newValue ->
            switchDev?.isChecked = false
            switchBackend?.isChecked = false
            saveDevUrl(if (newValue == true) "https://app-api-beta.example/" else "")
            true
        }

        switchBackend?.setOnPreferenceChangeListener { _, newValue ->
            switchDev?.isChecked = false
            switchBeta?.isChecked = false
            saveDevUrl(if (newValue == true) "https://native-app-api.dev-backend.example/" else "")
            true
        }

        resetUmpConsent?.setOnPreferenceClickListener {
            userMessagingPlatformManager.resetConsent()
            true
        }

        launchApp?.setOnPreferenceClickListener {
            launchHomeActivity()
            true
        }

        launchAppTop?.setOnPreferenceClickListener {
            launchHomeActivity()
            true
        }

        // The fully qualified class opened here is a different DeveloperSettingsFragment in
        // another package; under any other host activity the cast yields null and the click does
        // nothing, yet is still reported as handled.
        openDevSettings?.setOnPreferenceClickListener {
            (activity as? DeveloperSettingsActivity)?.showFragment(
                com.valdadex.valdadex.developersettings.DeveloperSettingsFragment(),
                true
            )
            true
        }

        openUiGallery?.setOnPreferenceClickListener {
            (activity as? DeveloperSettingsActivity)?.showFragment(UiGalleryFragment(), true)
            true
        }

        openDevOptions?.setOnPreferenceClickListener {
            (activity as? DeveloperSettingsActivity)?.showFragment(DeveloperOptionsFragment(), true)
            true
        }

        resetOnboarding?.setOnPreferenceClickListener {
            // Clears every flag in the aliased Balloon persistence store, so hints already marked
            // as shown can appear again; the toast confirms it because the screen itself doesn't
            // change.
            OnboardingStore.getInstance(requireContext()).clearAllPreferences()
            Toast.makeText(requireContext(), "Onboarding reset done", Toast.LENGTH_SHORT).show()
            true
        }

        // Setup OkHttp log level
        findPreference<ListPreference>("okhttp_log_level")?.apply {
            // Labels and stored values pair by index, so both arrays must keep the same order and
            // length; picking the third label stores HEADERS.
            setEntries(
                arrayOf(
                    "[NONE] No logs",
                    "[BASIC] Logs request and response lines",
                    "[HEADERS] Logs request and response lines and their respective headers",
                    "[BODY] Logs request and response lines and their respective headers and bodies (if present)"
                )
            )
            setEntryValues(
                arrayOf(
                    "NONE",
                    "BASIC",
                    "HEADERS",
                    "BODY"
                )
            )
            setDefaultValue("BODY")
        }
    }

    /**
     * apply() updates memory at once and writes to disk asynchronously; the file name must match
     * the one set in onCreatePreferences.
     */
    private fun saveDevUrl(url: String) {
        requireContext().getSharedPreferences("_developer_settings", Context.MODE_PRIVATE)
            .edit()
            .putString("dev_url", url)
            .apply()
    }

    /**
     * NEW_TASK with CLEAR_TASK finishes every activity in the current task, this screen included,
     * and starts HomeActivity as the new root, so the app restarts under the environment just
     * chosen.
     */
    private fun launchHomeActivity() {
        ActivityStarter.startActivities(
            requireContext(),
            arrayOf(
                Intent(requireActivity(), HomeActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        )
    }
}
