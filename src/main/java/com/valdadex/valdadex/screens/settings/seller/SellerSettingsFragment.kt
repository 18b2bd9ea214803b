/*
 * Shows a seller's settings screen and keeps it in step with SellerSettingsViewModel in both
 * directions. State flows out of the view model through selectObserve, with one observer per
 * SellerSettingsState property, and each observer redraws only its own widgets. User input flows
 * back through click, text, switch and editor-action listeners that call the view model's
 * handlers. The view binding lives from onCreateView until onDestroyView, so binding must only be
 * read in between. While its view exists the fragment puts the window in resize mode, and it sets
 * pan mode again when the view is torn down.
 */
package com.valdadex.valdadex.screens.settings.seller

import android.animation.LayoutTransition
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.data.repositories.AutoFeedbackType
import com.valdadex.valdadex.databinding.FragmentSellerSettingsBinding
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.util.extensions.safeCheck
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SellerSettingsFragment : Hilt_SellerSettingsFragment() {

    companion object {
        const val TAG = "SellerSettingsFragment"
        const val HIDE_TOOLBAR_KEY = "hide_toolbar_key"

        /**
         * Stores the flag in arguments so it survives fragment recreation; the default of false
         * keeps the toolbar and the second settings block shown.
         */
        @JvmStatic
        fun newInstance(hideToolbar: Boolean = false) =
            SellerSettingsFragment().apply {
                arguments = bundleOf(HIDE_TOOLBAR_KEY to hideToolbar)
            }
    }

    private val viewModel: SellerSettingsViewModel by viewModels()

    /**
     * Nullable backing field, set in onCreateView and cleared in onDestroyView; the binding getter
     * throws if it is read outside that window.
     */
    private var _binding: FragmentSellerSettingsBinding? = null
    private val binding: FragmentSellerSettingsBinding
        get() = _binding!!

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        _binding = FragmentSellerSettingsBinding.inflate(LayoutInflater.from(context))

        // If arguments are absent, nothing here runs and the layout's own visibilities stay; a
        // missing key reads as false, so the toolbar shows.
        arguments?.getBoolean(HIDE_TOOLBAR_KEY)?.let { hideToolbar ->
            binding.toolbar.isVisible = !hideToolbar
            binding.sellerSettingsPart2Container.isVisible = !hideToolbar

            // Layout animations are set up only when the full screen with the toolbar is shown.
            if (!hideToolbar) {
                binding.sellerSettingsContainer.layoutTransition = LayoutTransition()
                binding.combinedShipping.enableAnimations()
            }
        }

        setContentView(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resize mode lets the window shrink above the keyboard so the text inputs stay visible;
        // onDestroyView switches it back to pan.
        getActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Asks for fresh data each time the view is created, before the observers are attached.
        viewModel.refreshData()

        viewModel.showErrorEvent.observe(viewLifecycleOwner) { showError() }

        // Each selectObserve stream carries one state property, so a change to one field redraws
        // only the widgets bound to it.
        viewModel.selectObserve(SellerSettingsState::autoFeedbackType).observe(viewLifecycleOwner) { feedbackType ->
            renderCheckboxState(feedbackType)
        }
        viewModel.selectObserve(SellerSettingsState::automaticReviewEnabled).observe(viewLifecycleOwner) { enabled ->
            renderAutomaticReviewEnabledState(enabled)
        }
        viewModel.selectObserve(SellerSettingsState::autoFeedbackMessage).observe(viewLifecycleOwner) { message ->
            renderMessage(message)
        }
        viewModel.selectObserve(SellerSettingsState::winnerEmailAvailable).observe(viewLifecycleOwner) { available ->
            renderWinnerEmailAvailable(available)
        }
        viewModel.selectObserve(SellerSettingsState::winnerEmailMessage).observe(viewLifecycleOwner) { message ->
            renderWinnerEmail(message)
        }
        viewModel.selectObserve(SellerSettingsState::isCompany).observe(viewLifecycleOwner) { isCompany ->
            binding.messagingOptInContainer.isVisible = isCompany
        }
        // The switch listener is handed to safeCheck together with the new value, the same way
        // renderAutomaticReviewEnabledState does for the review switch.
        viewModel.selectObserve(SellerSettingsState::messagingParticipates).observe(viewLifecycleOwner) { participates ->
            binding.messagesOptinSwitch.safeCheck(participates, onMessagingSwitchChangeListener)
        }
        viewModel.selectObserve(SellerSettingsState::combinedShippingEnabled).observe(viewLifecycleOwner) { isEnabled ->
            binding.combinedShipping.isCombinedShippingEnabled = isEnabled
        }
        viewModel.selectObserve(SellerSettingsState::combinedShippingDays).observe(viewLifecycleOwner) { days ->
            binding.combinedShipping.days = days
        }

        binding.paidContainer.setPreventDoubleClickListener {
            viewModel.onTypeChange(AutoFeedbackType.ON_PAID)
        }
        binding.reviewedContainer.setPreventDoubleClickListener {
            viewModel.onTypeChange(AutoFeedbackType.ON_POSITIVE_FEEDBACK)
        }

        // Every edit, including the ones made by renderMessage, is reported to the view model as
        // the whole current text.
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                viewModel.onMessageChange(editable.toString())
            }
        })

        binding.winnerInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                viewModel.onWinnerChange(editable.toString())
            }
        })

        // Only the Done action is consumed; returning false for any other action lets the system
        // handle it as usual.
        binding.messageInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.onDoneClick()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.combinedShipping.onSwitchChangeListener = { _, checked ->
            viewModel.onCombinedShippingSwitchChange(checked)
        }
        binding.combinedShipping.onDaysChangeListener = { days ->
            viewModel.onDaysChange(days)
        }
        binding.combinedShipping.readMoreClickListener = {
            ValdadexWebActivity.show(
                getRoamActivity(),
                R.string.combined_shipping,
                ConfigManager.Links.COMBINED_SHIPPING.link
            )
        }
    }

    /**
     * Kept as a field so the same listener instance is passed to safeCheck on every render.
     */
    private val onAutomaticReviewSwitchChangeListener: (CompoundButton, Boolean) -> Unit =
        { _, checked ->
            viewModel.onAutomaticReviewSwitchChange(checked)
        }

    private val onMessagingSwitchChangeListener: (CompoundButton, Boolean) -> Unit =
        { _, checked ->
            viewModel.onMessagingSwitchChange(checked)
        }

    /**
     * Clearing and then appending, rather than calling setText(message), leaves the cursor after
     * the text. The TextWatcher sees both steps: first an empty string, then the message.
     */
    private fun renderMessage(message: String) {
        binding.messageInput.setText("")
        binding.messageInput.append(message)
    }

    private fun renderWinnerEmail(message: String) {
        binding.winnerInput.setText("")
        binding.winnerInput.append(message)
    }

    /**
     * GONE removes the container from the layout, so no empty space remains.
     */
    private fun renderWinnerEmailAvailable(isAvailable: Boolean) {
        binding.automaticWinnerEmailContainer.visibility = if (isAvailable) View.VISIBLE else View.GONE
    }

    private fun showError() {
        NotificationDropdown
            .error()
            .show(
                R.string.seller_settings_error_title,
                R.string.misc_connection_description,
                getActivity()
            )
    }

    /**
     * Turning the switch off also hides enabledContainer, which holds the options under it.
     */
    private fun renderAutomaticReviewEnabledState(enabled: Boolean) {
        binding.automaticReviewSwitch.safeCheck(
            enabled,
            onAutomaticReviewSwitchChangeListener
        )
        binding.enabledContainer.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * A null type leaves both checkboxes unchecked; otherwise exactly one is checked, so the two
     * act like a radio pair.
     */
    private fun renderCheckboxState(autoFeedbackType: AutoFeedbackType?) {
        binding.apply {
            reviewedCheckbox.isChecked = autoFeedbackType == AutoFeedbackType.ON_POSITIVE_FEEDBACK
            paidCheckbox.isChecked = autoFeedbackType == AutoFeedbackType.ON_PAID
        }
    }

    /**
     * Order matters here: the view model is told first, then the binding is dropped so no widget
     * reference outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Sets pan mode back, undoing the resize mode set in onViewCreated.
        getActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        viewModel.onDestroyView()
        _binding = null
    }
}
