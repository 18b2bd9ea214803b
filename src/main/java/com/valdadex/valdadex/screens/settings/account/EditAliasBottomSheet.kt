/*
 * Bottom sheet dialog for editing the account alias, sharing AccountSettingsViewModel with its
 * parent fragment. Each text change goes to the view model, and the view model's derived
 * isEditAliasButtonEnabled drives the edit button. Tapping edit sends the current text to
 * onSaveAlias and shows the progress bar. The view model then either fires dismissEditAlias, which
 * closes the sheet, or fires showEditAliasErrorEvent, which hides the progress bar and shows an
 * error dropdown inside the dialog.
 */
package com.valdadex.valdadex.screens.settings.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.EditAliasBottomSheetBinding
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.expand
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditAliasBottomSheet : Hilt_EditAliasBottomSheet() {
    /**
     * Scoped to the parent fragment, so the sheet reads and updates the same state as the settings
     * screen.
     */
    private val viewModel by viewModels<AccountSettingsViewModel>({ requireParentFragment() })
    private val binding by viewBinding(EditAliasBottomSheetBinding::bind)

    companion object {
        const val TAG = "EditAliasBottomSheet"

        fun newInstance(): EditAliasBottomSheet {
            return EditAliasBottomSheet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.edit_alias_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expand()
        binding.apply {
            KeyboardUtils.showKeyboard(aliasInput)

            dismissButton.setPreventDoubleClickListener {
                dismissDialog()
            }

            editButton.setPreventDoubleClickListener {
                // The visible progress bar marks a save in flight, so a second tap cannot send a
                // duplicate save.
                if (progressBar.isVisible) return@setPreventDoubleClickListener
                viewModel.onSaveAlias(aliasInput.text.toString())
                progressBar.visibility = View.VISIBLE
            }

            // Starts disabled until the isEditAliasButtonEnabled observer below delivers the
            // derived value.
            editButton.isEnabled = false

            aliasInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    char: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    char: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // This also fires for setText in the alias observer, keeping aliasInput in
                    // sync with the prefilled alias.
                    viewModel.onAliasInputTextChange(editable.toString())
                }
            })
        }

        viewModel.dismissEditAlias.observe(viewLifecycleOwner) {
            dismissDialog()
        }

        viewModel.showEditAliasErrorEvent.observe(viewLifecycleOwner) { errorMessage ->
            binding.progressBar.visibility = View.GONE
            showError(errorMessage)
        }

        viewModel.selectObserve(AccountSettingsState::alias).observe(viewLifecycleOwner) {
            binding.apply {
                aliasInput.apply {
                    // Prefills only on first creation, so text the user typed survives a
                    // configuration change instead of being reset to the stored alias.
                    if (savedInstanceState == null) {
                        setText(it)
                    }
                    requestFocus()
                }
            }
        }

        viewModel.selectObserve(AccountSettingsState::isEditAliasButtonEnabled)
            .observe(viewLifecycleOwner) {
                binding.editButton.isEnabled = it
            }
    }

    private fun showError(errorMessage: String) {
        NotificationDropdown
            .error()
            .show(
                R.string.settings_account_error_title,
                errorMessage,
                requireActivity(),
                requireNotNull(dialog?.findViewById<ViewGroup>(R.id.container))
            )
    }

    private fun dismissDialog() {
        // Hides the keyboard while the input view is still attached, before dismiss tears the
        // dialog down.
        KeyboardUtils.hideKeyboard(binding.aliasInput)
        dismiss()
    }
}
