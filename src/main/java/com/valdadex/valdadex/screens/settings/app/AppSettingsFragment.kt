/*
 * Shows the app's settings screen: a three-way theme choice, a four-way language choice and an
 * in-app sounds switch. onViewCreated first fills every control from ThemeHelper, LanguageHelper
 * and the view model's live data, and only then attaches listeners. Tapping a row checks its
 * checkbox, and that checkbox's listener saves and applies the choice. Picking a language that
 * differs from the current default locale offers to restart the process, which then opens
 * HomeActivity with deep-link extras pointing back to this screen. The view binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.valdadex.valdadex.screens.settings.app

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.processphoenix.ProcessPhoenix
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.repositories.InAppSoundsType
import com.valdadex.valdadex.databinding.FragmentAppSettingsBinding
import com.valdadex.valdadex.deeplinking.DeepLinkIntent
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.settings.language.LanguageHelper
import com.valdadex.valdadex.util.extensions.safeCheck
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.theme.ThemeHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class AppSettingsFragment : Hilt_AppSettingsFragment(), CompoundButton.OnCheckedChangeListener {
    companion object {
        const val HIDE_TOOLBAR_KEY = "hide_toolbar_key"
        const val TAG = "AppSettingsFragment"
        @JvmStatic
        fun newInstance(hideToolbar: Boolean = false): AppSettingsFragment {
            val fragment = AppSettingsFragment()
            val bundle = Bundle()
            bundle.putBoolean(HIDE_TOOLBAR_KEY, hideToolbar)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel by viewModels<AppSettingsViewModel>()
    private var _binding: FragmentAppSettingsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var themeHelper: ThemeHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAppSettingsBinding.inflate(inflater)
        // With no arguments the toolbar keeps its layout visibility; with arguments, true hides it
        // and false shows it.
        arguments?.getBoolean(HIDE_TOOLBAR_KEY)?.let {
            binding.toolbar.visibility = if (!it) View.VISIBLE else View.GONE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveData.observe(viewLifecycleOwner, ::setState)
        // These setters run before addListeners, so the isChecked values they set do not reach
        // setTheme or setLanguage and cannot re-save settings or open the restart dialog.
        setThemeSetting(themeHelper.getSelectedThemePosition())
        setLanguageSettingsVisibility()
        setLanguageSettings(LanguageHelper.getLanguage(requireContext()))
        addListeners()
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (button.id) {
            // Only the in-app sounds switch is routed to the view model; any other button id that
            // reaches here is ignored. setState passes this fragment to safeCheck as the listener.
            R.id.in_app_sounds -> viewModel.onSwitchClick(InAppSoundsType.IN_APP_SOUNDS, isChecked)
        }
    }

    // Theme positions: 0 = system, 1 = dark, 2 = light
    private fun addListeners() = binding.run {
        // Tapping the row routes through setThemeSetting, whose isChecked change fires the
        // checkbox listener below. Tapping the row of the theme already chosen changes nothing, so
        // no listener fires.
        systemThemeContainer.setPreventDoubleClickListener {
            setThemeSetting(0)
        }
        systemThemeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            setTheme(0, isChecked)
        }

        lightThemeContainer.setPreventDoubleClickListener {
            setThemeSetting(2)
        }
        lightThemeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            setTheme(2, isChecked)
        }

        darkThemeContainer.setPreventDoubleClickListener {
            setThemeSetting(1)
        }
        darkThemeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            setTheme(1, isChecked)
        }

        // Setting isChecked to true only notifies the listener when the box was unchecked, so
        // tapping the current language's row does nothing.
        languageDaContainer.setPreventDoubleClickListener {
            languageDaCheckbox.isChecked = true
        }
        languageDaCheckbox.setOnCheckedChangeListener { _, isChecked ->
            setLanguage(LanguageHelper.Languages.DANISH, isChecked)
        }

        languageEnContainer.setPreventDoubleClickListener {
            languageEnCheckbox.isChecked = true
        }
        languageEnCheckbox.setOnCheckedChangeListener { _, isChecked ->
            setLanguage(LanguageHelper.Languages.ENGLISH, isChecked)
        }

        languageDeContainer.setPreventDoubleClickListener {
            languageDeCheckbox.isChecked = true
        }
        languageDeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            setLanguage(LanguageHelper.Languages.GERMAN, isChecked)
        }

        languageSvContainer.setPreventDoubleClickListener {
            languageSvCheckbox.isChecked = true
        }
        languageSvCheckbox.setOnCheckedChangeListener { _, isChecked ->
            setLanguage(LanguageHelper.Languages.SWEDISH, isChecked)
        }
    }

    private fun setLanguage(language: LanguageHelper.Languages, isChecked: Boolean) {
        // setLanguageSettings unchecks the other boxes, which calls this again with false;
        // returning here stops that from saving or prompting again.
        if (!isChecked) return
        // The check is made against the process's current default locale, not the saved
        // preference, so choosing the language the process already runs in saves it without a
        // restart prompt.
        val shouldRebirth =
            Locale.getDefault().language != language.code
        // The selection is shown and saved before the dialog appears, so cancelling keeps the new
        // choice and only skips the restart.
        setLanguageSettings(language)
        LanguageHelper.setLanguage(sharedPreferences, language)

        if (shouldRebirth) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.language_setting_restart_title)
                .setMessage(R.string.language_setting_restart_message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    triggerRebirth()
                }
                .setNegativeButton(android.R.string.cancel) { dialogInterface: DialogInterface, _ ->
                    dialogInterface.dismiss()
                }.setCancelable(false).show()
        }
    }

    /**
     * Shows a loading dialog and restarts the app, deep linking back to the app settings screen.
     */
    private fun triggerRebirth() {
        // The loading dialog cannot be cancelled and stays up until the process is replaced.
        showLoadingDialog()
        val intent = Intent(context, HomeActivity::class.java).apply {
            val bundle = Bundle().apply {
                // HomeActivity is started with these extras after the restart; the task name tells
                // it to open the app settings screen again.
                putBoolean("deeplink_request", true)
                putString("deeplink_task", DeepLinkIntent.Task.SettingsApp.name)
            }
            putExtras(bundle)
        }
        ProcessPhoenix.triggerRebirth(context, intent)
    }

    private fun showLoadingDialog() {
        val loadingBuilder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.loading)
            .setMessage(R.string.language_setting_restart_loading_message)
        // Has no fixed progress, and its bottom padding keeps it clear of the dialog's bottom
        // edge.
        val progressBar = ProgressBar(context)
        progressBar.isIndeterminate = true
        progressBar.setPadding(
            0,
            0,
            0,
            progressBar.resources.getDimensionPixelSize(R.dimen.spacing_16dp)
        )
        loadingBuilder.setView(progressBar)
            .setCancelable(false).show()
    }

    /**
     * Exactly one box ends up checked, and that box is disabled so the user cannot uncheck it and
     * leave no language chosen. Each other box is unchecked and enabled, and its listener receives
     * false and returns early.
     */
    private fun setLanguageSettings(language: LanguageHelper.Languages) = binding.run {
        val isDanish =
            language == LanguageHelper.Languages.DANISH
        languageDaCheckbox.isChecked = isDanish
        languageDaCheckbox.isEnabled = !isDanish

        val isEnglish =
            language == LanguageHelper.Languages.ENGLISH
        languageEnCheckbox.isChecked = isEnglish
        languageEnCheckbox.isEnabled = !isEnglish

        val isGerman =
            language == LanguageHelper.Languages.GERMAN
        languageDeCheckbox.isChecked = isGerman
        languageDeCheckbox.isEnabled = !isGerman

        val isSwedish =
            language == LanguageHelper.Languages.SWEDISH
        languageSvCheckbox.isChecked = isSwedish
        languageSvCheckbox.isEnabled = !isSwedish
    }

    private fun setLanguageSettingsVisibility() = binding.run {
        // When the stored flag is off, the whole language section is hidden, including its title
        // and info text.
        val languageEnabled = LanguageHelper.isLanguagesEnabled(sharedPreferences)
        languageSetting.visibility = if (languageEnabled) View.VISIBLE else View.GONE
        languageInfo.visibility = if (languageEnabled) View.VISIBLE else View.GONE
        languageDeContainer.visibility = if (languageEnabled) View.VISIBLE else View.GONE
        languageEnContainer.visibility = if (languageEnabled) View.VISIBLE else View.GONE
        languageDaContainer.visibility = if (languageEnabled) View.VISIBLE else View.GONE
        languageSvContainer.visibility = if (languageEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Called on each live-data emission, so the switch follows the view model's state.
     */
    private fun setState(state: AppSettingsState) {
        binding.inAppSounds.safeCheck(state.isInAppSoundsEnabled, this)
    }

    /**
     * Example: selectedTheme 1 leaves dark checked and disabled, and system and light unchecked
     * and enabled. A value outside 0 to 2 leaves all three unchecked and enabled.
     */
    private fun setThemeSetting(selectedTheme: Int) = binding.run {
        systemThemeCheckbox.isChecked = selectedTheme == 0
        systemThemeCheckbox.isEnabled = selectedTheme != 0
        darkThemeCheckbox.isChecked = selectedTheme == 1
        darkThemeCheckbox.isEnabled = selectedTheme != 1
        lightThemeCheckbox.isChecked = selectedTheme == 2
        lightThemeCheckbox.isEnabled = selectedTheme != 2
    }

    private fun setTheme(themeType: Int, isChecked: Boolean) {
        if (!isChecked) return
        val context = requireContext()
        // Saved first, then applied, then the checkboxes refreshed; the refresh unchecks the
        // previous theme, whose listener gets false and returns.
        themeHelper.saveSelectedTheme(
            context = context,
            selectedTheme = themeType
        )
        themeHelper.applyTheme(themeType)
        setThemeSetting(themeType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not keep them after its view is destroyed;
        // binding throws from here on.
        _binding = null
    }
}
