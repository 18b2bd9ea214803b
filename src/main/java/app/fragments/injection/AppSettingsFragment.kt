/*
 * Shows a settings screen for theme, language, currency, auto-translation, in-app sounds, ad
 * consent and legal or support links, and routes each change to its owner. onCreateView inflates
 * the binding, applies the toolbar argument and sets up the action cells; onViewCreated then feeds
 * view model state into setState, syncs the theme toggles and language list, and only afterwards
 * attaches listeners. Sound, auto-translation and currency changes go to the view model, theme
 * changes to themeHelper, and language changes to AppLanguageManager followed by a category
 * reload. The binding exists only between onCreateView and onDestroyView, so getBinding fails
 * outside that window.
 */
package app.fragments.injection

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapters.RefinementAdapter
import app.components.RadioItem
import app.data.AutoTranslationSetting
import app.data.InAppSoundSetting
import app.extensions.setCheckedWithListener
import app.extensions.setDebouncedClickAction
import app.language.AppLanguageManager
import app.language.AppLanguageManager.SupportedLanguage
import app.resources2.R
import analytics.AnalyticsLogger
import app.ui.binding.CurrencySettingsBinding
import app.util2.ContextActions
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import push.AdsConsentManager
import push.AdsConsentManager.ConsentState
import push.AppConfig
import push.FeatureToggleService

@AndroidEntryPoint
class AppSettingsFragment : HiltPlainFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    companion object Factory {
        /**
         * The flag is stored under "hide_toolbar_key", which onCreateView reads back, so both key
         * strings must stay identical.
         */
        fun newInstance(hideToolbar: Boolean = false): AppSettingsFragment {
            val fragment = AppSettingsFragment()
            val args = Bundle()
            args.putBoolean("hide_toolbar_key", hideToolbar)
            fragment.setArguments(args)
            return fragment
        }
    }

    // This property is only valid between onCreateView and
    //onDestroyView.
    private var binding: CurrencySettingsBinding? = null
    private val viewModel: AppSettingsViewModel by viewModels()
    /**
     * Created once per fragment instance, so it outlives view recreation and is reattached to each
     * new RecyclerView in onViewCreated.
     */
    private val languageAdapter = RefinementAdapter()

    @Inject
    lateinit var themeHelper: AnalyticsLogger

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var configuration: FeatureToggleService

    @Inject
    lateinit var userMessagingPlatformManager: AdsConsentManager

    /**
     * Runs last in onViewCreated, after updateThemeToggles has set the initial checked states, so
     * that setup does not reach applyTheme through these listeners.
     */
    private fun bindThemeControls() {
        val binding = getBinding()
        // Clicking a container only updates the toggles; the checked listener applies the theme
        binding.systemThemeContainer.setDebouncedClickAction { updateThemeToggles(0) }
        // When updateThemeToggles checks this box, the listener calls applyTheme, which calls
        // updateThemeToggles again; the values are unchanged then, so the listeners do not fire a
        // second time.
        binding.checkThree.setOnCheckedChangeListener { _, isChecked -> applyTheme(0, isChecked) }
        binding.lightThemeContainer.setDebouncedClickAction { updateThemeToggles(2) }
        binding.checkTwo.setOnCheckedChangeListener { _, isChecked -> applyTheme(2, isChecked) }
        binding.darkThemeContainer.setDebouncedClickAction { updateThemeToggles(1) }
        binding.checkOne.setOnCheckedChangeListener { _, isChecked -> applyTheme(1, isChecked) }
        binding.currencyPicker.setCurrencyClickListener { it: String ->
            viewModel.selectCurrency(it)
        }
        bindConsentSection()
    }

    private fun bindConsentSection() {
        val bigCellTwo = getBinding().bigCellTwo

        // check current cmp status
        userMessagingPlatformManager.getState().observe(viewLifecycleOwner) { state: ConsentState? ->
            bigCellTwo.actionLabel.visibility = (if ((state == ConsentState.FINISHED_LOADING || state == ConsentState.NO_FORM_AVAILABLE) || state == ConsentState.ERROR) View.VISIBLE else View.GONE)
            // The spinner is the inverse of the label: any state other than the three listed,
            // including null, shows the spinner and hides the label.
            bigCellTwo.loadingSpinner.visibility = (if ((state == ConsentState.FINISHED_LOADING || state == ConsentState.NO_FORM_AVAILABLE) || state == ConsentState.ERROR) View.GONE else View.VISIBLE)
        }

        // start cmp button
        bigCellTwo.actionLabel.text = getString(R.string.pref_change_consent)
        // This holds the label visible until the observer above receives its first state.
        bigCellTwo.actionLabel.visibility = View.VISIBLE
        bigCellTwo.setDebouncedClickAction {
            val activity = requireActivity()
            userMessagingPlatformManager.requestConsent(activity, 3)
        }
    }

    private fun getBinding(): CurrencySettingsBinding {
        // Throws IllegalStateException when binding is null, for example when a callback runs
        // after onDestroyView.
        return checkNotNull(binding)
    }

    private fun onLanguageToggled(language: SupportedLanguage, isChecked: Boolean) {
        // Unchecked events are ignored; only a newly selected language matters.
        if (!isChecked) return
        val languageManager = AppLanguageManager
        // Reselecting the active language returns here, so the list is not rebuilt and categories
        // are not reloaded.
        if (languageManager.currentLanguageTag() == language.code) {
            return
        }
        // The list is rebuilt with the new selection before the language is applied, and
        // categories reload only after that.
        updateTranslationVisibility(language)
        languageManager.applyLanguage(language.code)
        viewModel.reloadCategories()
    }

    private fun updateTranslationVisibility(selectedLanguage: SupportedLanguage) {
        val binding = getBinding()
        bindLanguageList(selectedLanguage)
        // Visibility depends only on the feature toggle, not on which language is selected.
        val translationToggleVisible = configuration
            .isEnabled(FeatureToggleService.FeatureToggle.TranslationOnDemandAutomatic)
        binding.autoTranslationContainer.visibility = (if (translationToggleVisible) View.VISIBLE else View.GONE)
        binding.autoTranslationInfo.visibility = (
            if (translationToggleVisible) View.VISIBLE else View.GONE
            )
    }

    private fun setState(state: AppSettingsState) {
        val binding = getBinding()
        // This fragment is passed as the listener, so user changes to these two switches reach
        // onCheckedChanged.
        setCheckedWithListener(binding.autoTranslationToggle, state.autoTranslationEnabled, this)
        setCheckedWithListener(binding.inAppSounds, state.inAppSoundsEnabled, this)
        val currencyPicker = binding.currencyPicker
        currencyPicker.setSelectedCurrency(state.currency)
        // Currency information is shown for every currency except "SEK": "EUR" passes true, "SEK"
        // passes false.
        currencyPicker.showCurrencyInformation(
            state.currency != "SEK",
            { ContextActions.openUrl(AppConfig.Link.CURRENCY_INFORMATION_BUYING.url, getContext()) },
            { ContextActions.openUrl(AppConfig.Link.CURRENCY_INFORMATION_SELLING.url, getContext()) }
        )
    }

    private fun applyTheme(themeType: Int, isChecked: Boolean) {
        // Ignores the uncheck event that fires when another theme box is selected.
        if (!isChecked) {
            return
        }
        val context = requireContext()
        // Applies the theme and then saves it; onViewCreated restores the toggles from the saved
        // value.
        themeHelper.applyTheme(context, themeType)
        themeHelper.saveTheme(themeType)
        updateThemeToggles(themeType)
    }

    private fun updateThemeToggles(selectedTheme: Int) {
        val binding = getBinding()
        // Exactly one box ends up checked, and that box is disabled so it cannot be unchecked. For
        // selectedTheme 2, checkTwo is checked and disabled while checkOne and checkThree are
        // unchecked and enabled.
        binding.checkThree.isChecked = (selectedTheme == 0)
        binding.checkThree.isEnabled = (selectedTheme != 0)
        binding.checkOne.isChecked = (selectedTheme == 1)
        binding.checkOne.isEnabled = (selectedTheme != 1)
        binding.checkTwo.isChecked = (selectedTheme == 2)
        binding.checkTwo.isEnabled = (selectedTheme != 2)
    }

    private fun bindLanguageList(selectedLanguage: SupportedLanguage) {
        val languageAdapter = languageAdapter
        // Rows are sorted by their localized titles with natural String ordering, so the order
        // follows the current display language.
        val items = SupportedLanguage.values()
            .map { it to getString(it.titleResId) }
            .sortedWith { first, second -> compareValues(first.second, second.second)
            }
            .map { (language, title) ->
                RadioItem(
                    title,
                    language == selectedLanguage,
                    false
                ) {
                    // Handle language toggle
                    onLanguageToggled(language, true)
                    // Turn off translation when switching to English
                    if (language == SupportedLanguage.ENGLISH) {
                        // Runs even when onLanguageToggled returned early because English was
                        // already active.
                        viewModel.setAutoTranslation(AutoTranslationSetting.AUTO_TRANSLATION, false)
                    }
                }
            }
        // Replaces the whole list, so the selected radio comes only from selectedLanguage.
        languageAdapter.setItems(items)
    }

    override fun onCheckedChanged(
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // Ids other than these two switches are ignored.
        when (button.id) {
            R.id.in_app_sounds -> {
                viewModel.setInAppSounds(InAppSoundSetting.IN_APP_SOUNDS, isChecked)
            }

            R.id.auto_translation_toggle -> {
                viewModel.setAutoTranslation(AutoTranslationSetting.AUTO_TRANSLATION, isChecked)
            }
        }
    }

    /**
     * Dispatches by view id; clicks from any other view do nothing.
     */
    override fun onClick(v: View) {
        when {
            v.id == R.id.settings_privacy -> {
                ValdadexWebActivity.Companion.start(
                    getHostActivity(),
                    R.string.privacy_policy,
                    AppConfig.Link.PRIVACY_POLICY.url
                )
            }

            v.id == R.id.settings_tandc -> {
                ValdadexWebActivity.Companion.start(
                    getHostActivity(),
                    R.string.terms_and_conditions,
                    AppConfig.Link.TERMS_AND_CONDITIONS.url
                )
            }

            v.id == R.id.settings_licences -> {
                startActivity(Intent(requireActivity(), OssLicensesMenuActivity::class.java))
                // The licences screen title is set just after the activity is started.
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.licences))
            }

            v.id == R.id.settings_customer_service -> {
                // An implicit ACTION_VIEW intent leaves it to the system to pick the app that
                // handles the contact link.
                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(AppConfig.Link.CONTACT.url)))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CurrencySettingsBinding.inflate(inflater)
        val arguments = arguments
        if (arguments != null) {
            val hideToolbar = arguments.getBoolean("hide_toolbar_key")
            val toolbar = this.getBinding().toolbar
            // The toolbar is hidden only when the argument is true; with no arguments it keeps its
            // layout default.
            toolbar.visibility = (if (!hideToolbar) View.VISIBLE else View.GONE)
        }
        // Terms, privacy and customer service cells get a title size of 14, while the licences
        // cell keeps its default.
        this.getBinding().settingsTandc.titleTextSize = 14
        this.getBinding().settingsTandc.makeActionCell(R.string.terms_and_conditions, this)
        this.getBinding().settingsLicences.makeActionCell(R.string.licences, this)
        this.getBinding().settingsPrivacy.titleTextSize = 14
        this.getBinding().settingsPrivacy.makeActionCell(R.string.privacy_policy, this)
        this.getBinding().settingsCustomerService.titleTextSize = 14
        this.getBinding().settingsCustomerService.makeActionCell(R.string.help_and_support, this)
        // The licences cell also gets an explicit click listener on top of the one passed to
        // makeActionCell.
        this.getBinding().settingsLicences.setOnClickListener(this)
        return this.getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, and later getBinding calls fail instead of
        // touching detached views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops state updates when the view is destroyed, even
        // if the fragment stays alive.
        viewModel.getStateLiveData().observe(viewLifecycleOwner, ::setState)
        updateThemeToggles(themeHelper.getSavedTheme())
        // Builds the language list and translation visibility from the language currently active
        // in AppLanguageManager.
        updateTranslationVisibility(AppLanguageManager.currentLanguage())
        val recyclerView = getBinding().recycler
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.getContext())
        recyclerView.adapter = languageAdapter
        val itemAnimator = recyclerView.getItemAnimator()
        (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        bindThemeControls()
    }
}
