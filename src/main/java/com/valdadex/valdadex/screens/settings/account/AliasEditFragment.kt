/*
 * Shows a form for editing the alias and talks to a ProfileViewModel owned by the parent fragment,
 * so it shares that screen's state. setUpViews builds the form and wires the buttons, and each
 * edit is sent to the view model. The view model's state then turns the edit button on or off, and
 * saveAlias starts the save. While a save runs, the progress bar blocks repeat taps. An alias
 * error event hides the bar and shows a dropdown notification, and a logout event closes the
 * modal.
 */
package com.valdadex.valdadex.screens.settings.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import accountsettings.AccountSettingsState
import accountsettings.FlowModuleHolder
import accountsettings.ProfileViewModel
import app.core.KeyboardUtils
import app.ui.binding.FormProgressBinding
import ui.dropdown.NotificationDropdown
import app.extensions.setDebouncedClickAction
import app.resources2.ResourceIds2

/**
 * Modal for editing the user's alias.
 */
class AliasEditFragment : FlowModuleHolder<FormProgressBinding>() {
    /**
     * The view model is scoped to the parent fragment, so this modal reads and writes the same
     * AccountSettingsState as the screen that opened it.
     */
    override val viewModel: ProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val binding get() = _binding as FormProgressBinding
    /**
     * Only set here, so isBackEnabled reports false and the dismiss button or a logout closes the
     * modal.
     */
    private var backEnabled = false

    companion object {
        fun newInstance(): AliasEditFragment = AliasEditFragment()
    }

    override fun isBackEnabled(): Boolean = backEnabled

    override fun setUpViews() {
        val formBinding = FormProgressBinding.inflate(bindingInflater())
        KeyboardUtils.toggleKeyboard(formBinding.editText)

        with(formBinding) {
            dismissButton.setDebouncedClickAction { onDismissClick() }
            editButton.setDebouncedClickAction {
                // A visible progress bar marks a save in flight, so a second tap does not send
                // saveAlias again. Only an alias error event hides it in this class.
                if (binding.progressBar.visibility == View.VISIBLE) return@setDebouncedClickAction
                viewModel.saveAlias(editText.text.toString())
                binding.progressBar.visibility = View.VISIBLE
            }

            // The button starts disabled until isEditAliasButtonEnabled first emits.
            editButton.isEnabled = false
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Each edit sends the full current text, not the change.
                    viewModel.onAliasChanged(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }

        attachBinding(formBinding)
    }

    override fun observeViewModel() {
        viewModel.logoutEvents.observe(viewLifecycleOwner) {
            onDismissClick()
        }

        viewModel.aliasErrorEvents.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.GONE
            onError(it)
        }

        viewModel.selectLiveData(AccountSettingsState::isEditAliasButtonEnabled).observe(viewLifecycleOwner) {
            binding.editButton.isEnabled = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.selectLiveData(AccountSettingsState::alias).observe(viewLifecycleOwner) {
            binding.editText.apply {
                // The stored alias is written only on first creation. After recreation the
                // EditText restores its own text, and overwriting it would drop the user's unsaved
                // edits.
                if (savedInstanceState == null) setText(it)
                requestFocus()
            }
        }
    }

    private fun onDismissClick() {
        KeyboardUtils.hideKeyboard(binding.editText)
        dismiss()
    }

    private fun onError(errorMessage: String) {
        // With no notification container the error is dropped silently. The progress bar has
        // already been hidden.
        val grp = notificationContainer() ?: return

        NotificationDropdown.getInstance().showResInGroup(
            ResourceIds2.errorTitle,
            errorMessage,
            requireActivity(),
            grp
        )
    }

}
