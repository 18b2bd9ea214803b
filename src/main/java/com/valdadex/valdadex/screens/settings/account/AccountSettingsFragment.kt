/*
 * Shows and edits the account settings: a presentation text, an alias, address and contact fields,
 * and name fields. The binding exists from onCreateView until onDestroyView. In onViewCreated the
 * fragment asks the view model to refresh, then observes separate slices of AccountSettingsState
 * and the error and success events, each rendering into the views. User input moves the other way:
 * each edit is sent to the view model tagged with its AccountDetailType. Pressing done on an input
 * cell first runs AccountDetailsValidator over the whole form, then either reports the details as
 * done or shows the validation message.
 */
package com.valdadex.valdadex.screens.settings.account

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import com.evdelix.toolkit.string.StringHelper
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.data.repositories.AccountDetailType
import com.valdadex.valdadex.data.repositories.AccountDetails
import com.valdadex.valdadex.databinding.FragmentAccountSettingsBinding
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.toPx
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountSettingsFragment : Hilt_AccountSettingsFragment() {

    /**
     * checkNotNull throws IllegalStateException if the binding is used before onCreateView or
     * after onDestroyView has cleared it.
     */
    private val binding get() = checkNotNull(_binding)
    private var _binding: FragmentAccountSettingsBinding? = null
    private val viewModel: AccountSettingsViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroyView()
        // Clearing the binding drops the destroyed view hierarchy, and any later access through
        // binding fails loudly instead of touching stale views.
        _binding = null
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        _binding = FragmentAccountSettingsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers below are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed rather than when the fragment is.
        viewModel.refreshData()

        // region Render data
        viewModel.selectObserve(AccountSettingsState::isEditingPresentation)
            .observe(viewLifecycleOwner) { renderEditState(it) }
        viewModel.selectObserve(AccountSettingsState::accountDetails)
            .observe(viewLifecycleOwner) { renderAccountDetailsState(it) }
        viewModel.selectObserve(AccountSettingsState::isCompany)
            .observe(viewLifecycleOwner) { renderCompanyState(it) }
        viewModel.selectObserve(AccountSettingsState::alias)
            .observe(viewLifecycleOwner, binding.alias::setText)
        // endregion

        // region Show events
        viewModel.showErrorEvent.observe(viewLifecycleOwner) { showError(it) }
        // The success event's value is ignored, and only a fixed title is shown.
        viewModel.showSuccessEvent.observe(viewLifecycleOwner) { showSuccess() }
        // endregion

        // region Setup input clicks
        binding.alias.setOnClickListener {
            val dialogFragment = EditAliasBottomSheet.newInstance()
            dialogFragment.show(childFragmentManager, "EditAliasBottomSheet")
        }

        binding.editPresentationButton.setPreventDoubleClickListener { viewModel.onEditPresentationClick() }
        binding.savePresentationButton.setPreventDoubleClickListener {
            viewModel.onSavePresentation(
                binding.presentationInputText.text.toString()
            )
        }
        binding.cancelPresentationButton.setPreventDoubleClickListener {
            viewModel.onCancelPresentationClick()
        }
        // setText and append in renderAccountDetailsState also fire this watcher, so each render
        // sends the rendered text back to the view model as a TEXT change.
        binding.presentationInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onAccountDetailChange(AccountDetailType.TEXT, s.toString())
            }
        })

        // Returning true consumes the IME done action after saving. Other actions return false so
        // the default editor handling still runs.
        binding.presentationInputText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.onSavePresentation(binding.presentationInputText.text.toString())
                true
            } else {
                false
            }
        }

        // First name and last name are not bound here, because renderCompanyState binds them only
        // for non-company accounts.
        bindListener(binding.email, AccountDetailType.EMAIL)
        bindListener(binding.street, AccountDetailType.STREET)
        bindListener(binding.city, AccountDetailType.CITY)
        bindListener(binding.zip, AccountDetailType.ZIP)
        bindListener(binding.phone, AccountDetailType.PHONE)

        // endregion
    }

    // Validates all details when "done" is pressed on the cell and forwards its edits to the view model
    private fun bindListener(cell: SettingInputCell, accountDetailType: AccountDetailType) {
        // Validation covers every field in the binding, not just this cell. A result of -1 means
        // all fields passed; any other value is a string resource id shown as an error. Focus is
        // cleared and the keyboard hidden in both cases.
        cell.onDoneClickListener = {
            val detailsString = AccountDetailsValidator.validate(binding)
            when (detailsString) {
                -1 -> viewModel.onDetailsDoneClick()
                else -> showError(detailsString)
            }
            cell.clearFocus()
            KeyboardUtils.hideKeyboard(cell)
        }
        // Both listeners are plain assignments, so calling bindListener again on the same cell
        // replaces them rather than adding more.
        cell.onChangeListener = { viewModel.onAccountDetailChange(accountDetailType, it) }
    }

    private fun showSuccess() {
        NotificationDropdown.success()
            .show(R.string.settings_account_success_title, activity as Activity)
    }

    private fun showError(errorMessage: String) {
        NotificationDropdown.error()
            .show(R.string.settings_account_error_title, errorMessage, requireActivity())
    }
    /**
     * Resolves the resource id to text and reuses the String overload, so both error paths show
     * the same dropdown.
     */
    private fun showError(stringResId: Int) {
        val errorMessage = getString(stringResId)
        showError(errorMessage)
    }

    private fun renderAccountDetailsState(accountDetails: AccountDetails) {
        // The field is emptied before the parsed HTML is appended. A null result from fromHtml
        // leaves the field empty.
        binding.presentationInputText.setText("")
        binding.presentationInputText.append(StringHelper.fromHtml(accountDetails.text) ?: "")
        binding.email.setText(accountDetails.email)
        binding.firstname.setText(accountDetails.first)
        binding.lastname.setText(accountDetails.last)
        binding.street.setText(accountDetails.street)
        binding.zip.setText(accountDetails.zip)
        binding.city.setText(accountDetails.city)
        // The country field is rendered but has no edit listener bound in this fragment.
        binding.country.setText(accountDetails.country)
        binding.phone.setText(accountDetails.phone)
    }


    private fun renderEditState(isEditingPresentation: Boolean) {
        binding.presentationInputText.isEnabled = isEditingPresentation
        binding.editPresentationButton.visibility =
            if (isEditingPresentation) View.GONE else View.VISIBLE
        binding.editPresentationButtonContainer.visibility =
            if (isEditingPresentation) View.VISIBLE else View.GONE
        // Only the bottom padding changes: 72 when editing, 16 otherwise, each converted with
        // toPx. Left, top and right padding are kept.
        binding.presentationInputText.setPadding(
            binding.presentationInputText.paddingLeft,
            binding.presentationInputText.paddingTop,
            binding.presentationInputText.paddingRight,
            if (isEditingPresentation) 72.toPx else 16.toPx
        )

        if (isEditingPresentation) {
            binding.presentationInputText.requestFocus()
            // Puts the cursor after the last character so typing continues at the end of the
            // existing text.
            binding.presentationInputText.setSelection(binding.presentationInputText.length())
            KeyboardUtils.showKeyboard(binding.presentationInputText)
        } else if (!isEditingPresentation) {
            // Leaving edit mode drops focus and hides the keyboard that entering edit mode opened.
            binding.presentationInputText.clearFocus()
            KeyboardUtils.hideKeyboard(binding.presentationInputText)
        }
    }

    /**
     * For company accounts the name fields are disabled and their listeners are not bound here.
     * Otherwise the listeners are bound every time a false value arrives, which is harmless
     * because bindListener replaces them.
     */
    private fun renderCompanyState(isCompany: Boolean) {
        binding.firstname.isEnabled = !isCompany
        binding.lastname.isEnabled = !isCompany

        if (isCompany) {
            return
        }

        bindListener(binding.firstname, AccountDetailType.FIRST)
        bindListener(binding.lastname, AccountDetailType.LAST)
    }
}
