/*
 * Shows a bottom sheet where the user types an alias to block, sharing the security settings view
 * model with its parent fragment. Typing enables the block button only while the field is
 * non-empty, and a click sends the alias to the view model. The sheet then reacts to three view
 * model streams: a dismiss event closes it, an error event shows a dropdown inside the dialog, and
 * the loading flag in the state toggles the progress bar. The binding is only valid after the view
 * inflated in onCreateView exists.
 */
package com.valdadex.valdadex.screens.settings.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.BottomSheetBlockMemberBinding
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.expand
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BlockMemberBottomSheet : Hilt_BlockMemberBottomSheet() {
    // Shares the view model of the parent security settings screen
    private val viewModel: SecuritySettingsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val binding by viewBinding(BottomSheetBlockMemberBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style has to be set here, before the dialog is created, for the custom theme
        // to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_block_member, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expand()
        binding.aliasInput.apply {
            requestFocus()
            // Runs after every edit, so the button state follows each keystroke or deletion.
            addTextChangedListener(afterTextChanged = {
                onUsernameTextChange(it.toString())
            })
        }

        KeyboardUtils.showKeyboard(binding.aliasInput)

        binding.dismissButton.setPreventDoubleClickListener {
            dismissDialog()
        }

        binding.blockButton.setPreventDoubleClickListener {
            viewModel.onBlockClick(binding.aliasInput.text.toString())
        }
        // The text listener fires only on change, so the button must start disabled or an empty
        // alias could be submitted before any typing.
        binding.blockButton.isEnabled = false

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so none of
        // them touch the binding afterwards.
        viewModel.dismissBlockSheet.observe(viewLifecycleOwner) {
            dismissDialog()
        }

        viewModel.showBlockErrorEvent.observe(viewLifecycleOwner) {
            showError(it)
        }

        viewModel.selectObserve(SecuritySettingsState::isBlockSheetLoading).observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = when (isLoading) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    private fun onUsernameTextChange(alias: String) {
        binding.blockButton.isEnabled = alias.isNotEmpty()
    }

    private fun showError(message: Pair<String, String>) {
        // Throws IllegalStateException if the dialog is absent or has no view with this id, and
        // the cast fails if that view is not a ViewGroup.
        requireNotNull(dialog?.findViewById<View>(R.id.container)).let {
            NotificationDropdown.error()
                .show(
                    message.first,
                    message.second,
                    requireActivity(),
                    it as ViewGroup
                )
        }
    }

    private fun dismissDialog() {
        // The keyboard is hidden first, while the input view is still attached.
        KeyboardUtils.hideKeyboard(binding.aliasInput)
        dismiss()
    }

    companion object {
        const val TAG = "BlockMemberBottomSheet"
        fun newInstance() = BlockMemberBottomSheet()
    }
}
