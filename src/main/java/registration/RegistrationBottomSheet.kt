/*
 * A bottom sheet hosts the registration form: its header, body and side-effect composables render
 * RegistrationState and forward user actions to RegistrationViewModel, which answers through three
 * channels. One-shot events from eventQueue open links, info dialogs, country or date pickers, or
 * the email confirmation sheet, or dismiss this sheet. Events from eventsOne go to showError.
 * resetEvents is collected inside composition to clear focus and hide the text toolbar. Country
 * pickers attach to the child fragment manager, while the confirmation, date and info sheets
 * attach to the parent one.
 */
package registration

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.fragment.app.viewModels
import app.extensions.adjustResizeForKeyboard
import app.extensions.normalizeDate
import app.login.confirmation.ConfirmationBottomSheet
import app.datepicker.DateWheelPickerBottomSheet
import app.resources2.R
import app.util2.ContextActions
import com.valdadex.valdadex.components.InfoFragment
import com.valdadex.valdadex.screens.login.LoginCredentials
import countrypicker.CountryPickerBottomSheet
import push.AppConfig
import valdadex.components.compose.SingleEventEffect
import ui.bottomsheet.valdadexBottomSheetHeader

class RegistrationBottomSheet : BaseHiltFragment<RegistrationState>() {

    override val viewModel: RegistrationViewModel by viewModels()

    override val isShowListenerEnabled: Boolean
        get() = dismissibleWhileLoading

    private var dismissibleWhileLoading = true

    @Composable
    override fun renderHeader(state: RegistrationState) {
        valdadexBottomSheetHeader(
            showCloseButton = true,
            onClose = { viewModel.onStop() },
        )
    }

    @Composable
    override fun renderBody(state: RegistrationState) {
        RegistrationView(state, viewModel::onEvent)
    }

    @Composable
    override fun renderFooter(state: RegistrationState) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustResizeForKeyboard()
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and
        // registration starts again when the view is recreated.
        viewModel.eventQueue.observe(viewLifecycleOwner) {
            when (it) {
                is ShowLink -> openLink(it.link)
                is FieldEmail -> showEmailSheet(it.email)
                is CountryCodeEvent -> showCountryCodeList(it.countryCode)
                Dismiss.INSTANCE -> dismiss()
                is ShowDateOfBirthPicker -> {
                    // The safe call leaves a null startDate as null, so the picker receives null
                    // rather than a normalized string.
                    showDatePickerSheet(it.startDate?.normalizeDate())
                }

                is CountryPickerEvent -> showCountryList(it.countryCode)
            }
        }
        viewModel.eventsOne.observe(viewLifecycleOwner) { event ->
            showError(event)
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun renderSideEffects() {

        // rememberUpdatedState lets the long-lived event collector read the current focus manager
        // and toolbar even if these composition locals change after the effect has started.
        val focusManager = rememberUpdatedState(LocalFocusManager.current)
        val textToolbar = rememberUpdatedState(LocalTextToolbar.current)
        valdadex.components.compose.SingleEventEffect(viewModel.resetEvents) { event ->
            when (event) {
                ClearFocus -> {
                    focusManager.value.moveFocus(FocusDirection.Exit)
                    textToolbar.value?.hide()
                }
            }
        }
    }

    /**
     * The confirmation sheet is shown on the parent manager before this sheet dismisses itself, so
     * it stays visible. On the child manager it would be removed together with this fragment.
     */
    private fun showEmailSheet(email: String) {
        val fragment = ConfirmationBottomSheet.newInstance(email)
        fragment.show(parentFragmentManager, "ConfirmationBottomSheet")
        dismiss()
    }

    /**
     * isPhoneCode = true separates the dialing-code picker from the plain country picker in
     * showCountryList. Both are child fragments, so they close with this sheet.
     */
    private fun showCountryCodeList(countryCode: String) {
        val fragment = CountryPickerBottomSheet.newInstance(countryCode, isPhoneCode = true)
        fragment.show(childFragmentManager, null)
    }

    private fun showCountryList(countryCode: String) {
        val fragment = CountryPickerBottomSheet.newInstance(countryCode)
        fragment.show(childFragmentManager, null)
    }

    private fun showDatePickerSheet(startDate: String?) {
        val fragment = DateWheelPickerBottomSheet.newInstance(
            startDate,
            getString(R.string.am_global_registration_title_fill_contact_info_birthday),
        )
        fragment.show(parentFragmentManager, null)
    }

    /**
     * AGREEMENT, HELP and PRIVACY map to web links. SSN and DATA show dialogs and return early
     * without opening any URL.
     */
    private fun openLink(link: TermsSection) {
        val url = when (link) {
            TermsSection.AGREEMENT -> AppConfig.WebLink.TERMS_AND_CONDITIONS.url
            TermsSection.HELP -> AppConfig.WebLink.CONTACT.url
            TermsSection.PRIVACY -> AppConfig.WebLink.PRIVACY_POLICY.url
            TermsSection.SSN -> {
                showErrorDialog()
                return
            }

            TermsSection.DATA -> {
                showInfoDialog()
                return
            }
        }
        // A null url makes the function return without opening anything.
        ContextActions.openUrl(url ?: return, context)
    }

    private fun showInfoDialog() {
        InfoFragment.fromResources(requireContext()).apply { show(parentFragmentManager, null) }
    }

    /**
     * Reached from the SSN link: it shows an attention title with the invalid identity-number
     * text.
     */
    private fun showErrorDialog() {
        InfoFragment
            .newInstance(
                getString(R.string.am_global_validation_title_attention),
                getString(R.string.am_global_registration_identityNumber_invalid),
            ).apply { show(parentFragmentManager, null) }
    }

    companion object {
        /**
         * connectSocial defaults to null and is stored as a parcelable next to the country code.
         * Readers of these arguments must use exactly the same string keys.
         */
        fun newInstance(countryCode: String, connectSocial: LoginCredentials? = null): RegistrationBottomSheet =
            RegistrationBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("arg_selected_country_code", countryCode)
                    putParcelable("arg_connect_social", connectSocial)
                }
            }
    }
}
