/*
 * Shows the extras step of a listing flow: a promo code, highlight and rank-up boost cells,
 * auto-restart and a personal reference, all backed by ExtrasViewModel. User input reaches the
 * view model through editor, text, click and switch listeners. The view model's LiveData fields
 * drive visibility, check state, prices and errors back into the views. Switch check state is
 * applied through safeCheck, which is handed the same listener lambdas that handle taps. The
 * hosting ActivityListener is looked up in onAttach and handles saving and closing.
 */
package com.valdadex.valdadex.syi.extras

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.SyiExtrasFragmentBinding
import com.valdadex.valdadex.screens.makelisting.components.DraftInfoDialog
import com.valdadex.valdadex.syi.ActivityListener
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.afterTextChanged
import com.valdadex.valdadex.util.extensions.disableAndUncheck
import com.valdadex.valdadex.util.extensions.safeCheck
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.twoWayBind
import com.valdadex.valdadex.util.findListenerOrThrow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExtrasFragment: Hilt_ExtrasFragment() {
    /**
     * Bound against the view inflated in onCreateView, so it is read only after that view exists.
     */
    private val binding by viewBinding(SyiExtrasFragmentBinding::bind)
    private val viewModel by viewModels<ExtrasViewModel>()
    /**
     * Assigned in onAttach. The save-draft observer and the error dialog's cancel button rely on
     * it, so they depend on onAttach having run.
     */
    private lateinit var activityListener: ActivityListener
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.syi_extras_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The promo code is sent for validation only on an editor action, not on every keystroke.
        binding.promoCodeInput.setOnEditorActionListener(onEditorActionListener)
        // Every edit pushes the full current text, so the view model always holds the latest
        // reference string.
        binding.myOwnReferenceInput.afterTextChanged { viewModel.onMyOwnReferenceChanged(it.toString()) }
        binding.restartInfoCatcher.setPreventDoubleClickListener { DraftInfoDialog.showForInfoSet(activity, DraftInfoDialog.InfoSet.Restart) }
        binding.myOwnReferenceInfoCatcher.setPreventDoubleClickListener { DraftInfoDialog.showForInfoSet(activity, DraftInfoDialog.InfoSet.Reference) }
        // Runs after the view exists because every observer is scoped to viewLifecycleOwner.
        bindListeners()
        // The cells expose clicks as observable data, and the emitted value is forwarded unchanged
        // to the view model.
        binding.extrasHighlight.clickListener.observe(viewLifecycleOwner) { viewModel.toggleIsHighlighted(it) }
        binding.extrasRankup.clickListener.observe(viewLifecycleOwner) { viewModel.toggleIsRankedUp(it) }
    }

    // Validates the promo code when leaving the field; never consumes the action
    private val onEditorActionListener = TextView.OnEditorActionListener { textView, actionId, keyEvent ->
        return@OnEditorActionListener when(actionId) {
            // Next and Done are treated alike. Returning false still lets the keyboard move focus
            // or close as usual.
            IME_ACTION_NEXT, IME_ACTION_DONE -> {
                viewModel.handleFieldExit(binding.promoCodeInput.text.toString())
                false
            }
            else -> { false }
        }

    }

    /**
     * Runs inside with(viewModel), so bare LiveData names refer to view model fields. Each
     * observer stops when the view is destroyed.
     */
    private fun bindListeners() = with(viewModel) {
        promoCodeInput.twoWayBind(viewLifecycleOwner, binding.promoCodeInput)
        validationInProgress.observe(viewLifecycleOwner) { isInProgress ->
            binding.validationProgressBar.visibility = if (isInProgress) View.VISIBLE else View.GONE
        }
        progressBar.observe(viewLifecycleOwner) { isInProgress ->
            binding.extrasProgressBar.visibility = if (isInProgress) View.VISIBLE else View.GONE
        }
        isHighLightCellVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.extrasHighlight.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        isRankUpCellVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.extrasRankup.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        isRankUpCellVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.extrasRankup.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        hasPromoCode.observe(viewLifecycleOwner) { hasPromoCode ->
            binding.promoCodeSwitch.safeCheck(hasPromoCode) { button, isChecked -> promoCodeSwitchListener(button, isChecked) }
        }

        togglePromoCodeListener.observe(viewLifecycleOwner) { isChecked -> togglePromo(isChecked) }
        expandPromoCodeListener.observe(viewLifecycleOwner) { expandPromo() }
        highLightToggleListener.observe(viewLifecycleOwner) { isChecked -> toggleHighLight(isChecked) }
        highlightCellData.observe(viewLifecycleOwner) { price -> updateHighLightCell(price) }
        rankedUpListener.observe(viewLifecycleOwner)  { isChecked -> toggleRankedUp(isChecked)}
        rankUpCellData.observe(viewLifecycleOwner)  { price -> updateRankUpCell(price) }
        isAutoRestarting.observe(viewLifecycleOwner) { isRestarting -> binding.autoRestartSwitch.safeCheck(isRestarting) { button, isChecked -> restartSwitchListener(button, isChecked)}}
        // Enabling only re-enables the switch and leaves its check state alone. Disabling also
        // unchecks it. The info icon follows the same flag, and the notice shows only while
        // restart is disabled.
        isAutoRestartEnabled.observe(viewLifecycleOwner) { isEnabled ->
            if (isEnabled) {
               binding.autoRestartSwitch.isEnabled = true
            } else if (!isEnabled) {
                binding.autoRestartSwitch.disableAndUncheck()
            }
            binding.restartInfoIcon.isEnabled = isEnabled
            binding.restartNotice.visibility = if (isEnabled) View.GONE else View.VISIBLE
        }
        myOwnReferenceInput.observe(viewLifecycleOwner) { reference ->
            binding.myOwnReferenceInput.setText(reference)
        }
        // The switch and the reference field's visibility follow one value, and toggleReference
        // also moves focus and the keyboard.
        myOwnReference.observe(viewLifecycleOwner) { hasReference ->
            binding.myOwnReferenceSwitch.safeCheck(hasReference) { button, isChecked -> myOwnReferenceSwitchListener(button, isChecked)}
            toggleReference(hasReference)
        }
        // A failed boost price load opens a dialog that offers a retry or closing the flow.
        boostPricesError.observe(viewLifecycleOwner) { showErrorDialog() }
        referenceError.observe(viewLifecycleOwner) { NotificationDropdown.error().show(R.string.make_listing_extras_ref_title, R.string.make_listing_extras_ref_error_char_limit, activity) }
        campaignError.observe(viewLifecycleOwner) { error -> NotificationDropdown.error().show(R.string.make_listing_extras_promo_title, error, activity) }
        // The activity receives the route together with a callback that runs saveContent, so the
        // activity decides when the save happens.
        onSaveDraftListener.observe(viewLifecycleOwner) { route -> activityListener.onSaveContent(route) { saveContent() } }
    }

    /**
     * The checked value is ignored here: the view model flips its own promo state.
     */
    private val promoCodeSwitchListener = { _: CompoundButton, isChecked: Boolean -> viewModel.promoCodeToggle() }
    private val restartSwitchListener = { _: CompoundButton, isChecked: Boolean -> viewModel.toggleRestart(isChecked) }
    private val myOwnReferenceSwitchListener = { _: CompoundButton, isChecked: Boolean -> viewModel.toggleMyOwnReference(isChecked) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved at attach time, before onViewCreated registers any observer that might use it.
        activityListener = findListenerOrThrow(ActivityListener::class.java)
    }

    private fun expandPromo() {
        binding.promoCodeWrapper.visibility = View.VISIBLE
    }

    private fun togglePromo(isChecked: Boolean) {
        if (isChecked) {
            // Expanding waits 200 ms before showing the wrapper and focusing the input. Collapsing
            // happens at once.
            binding.promoCodeWrapper.postDelayed({
                // The delayed runnable can fire after the fragment is removed, so it does nothing
                // once isAdded is false.
                if (!isAdded) return@postDelayed
                expandPromo()
                binding.promoCodeInput.requestFocus()
            },200L)
        } else {
            binding.promoCodeWrapper.visibility = View.GONE
        }
    }

    private fun toggleRankedUp(isChecked: Boolean) {
        binding.extrasRankup.setExtraChecked(isChecked)
        // Removing the observers after the first value means only the initial checked state is
        // copied into the cell. Later changes come from the cell's own click stream.
        viewModel.rankedUpListener.removeObservers(viewLifecycleOwner)
    }

    private fun toggleHighLight(isChecked: Boolean) {
        binding.extrasHighlight.setExtraChecked(isChecked)
        // Same one-shot rule as toggleRankedUp: only the first emitted state is applied to the
        // highlight cell.
        viewModel.highLightToggleListener.removeObservers(viewLifecycleOwner)
    }

    private fun toggleReference(isChecked: Boolean) {
        binding.myOwnReferenceWrapper.visibility = if (isChecked) View.VISIBLE else View.GONE
        if (isChecked) {
            binding.myOwnReferenceInput.apply {
                // Focus and keyboard are requested only for an empty field. If the field already
                // holds "ABC", the switch turning on shows it without moving focus.
                if (text.isNullOrEmpty()) {
                    requestFocus()
                    KeyboardUtils.showKeyboard(this)
                }
            }
        } else {
            // Turning the reference off both drops focus and hides the keyboard, so no hidden
            // field keeps input.
            binding.myOwnReferenceInput.apply {
                clearFocus()
                KeyboardUtils.hideKeyboard(this)
            }
        }
    }

    private fun updateRankUpCell(price: Int) {
        // The price fills the title's format placeholder, for example 49 becomes part of the
        // rank-up title.
        val title = String.format(getString(R.string.make_listing_extras_rankup_title), price)
        binding.extrasRankup.setData(R.drawable.extra_rankup, title, R.string.make_listing_extras_rankup_message)
    }

    private fun updateHighLightCell(price: Int) {
        // Same formatting as the rank-up title, here done through getString's format arguments.
        val title = getString(R.string.make_listing_extras_highlight_title, price)
        binding.extrasHighlight.setData(R.drawable.extra_highlight, title, R.string.make_listing_extras_highlight_message)
    }

    private fun showErrorDialog() {
        // When the fragment is detached there is no context, so the error is silently skipped.
        val context = this.context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(context.resources.getString(R.string.oh_no))
            .setMessage(context.resources.getString(R.string.error_message_prices_commission))
            .setNegativeButton(context.resources.getString(R.string.misc_cancel)) { dialog,  _ ->
                dialog.dismiss()
                // Cancel closes the dialog and then asks the activity to close and save. Try again
                // only refetches prices.
                activityListener.onCloseAndSave()

            }
            .setPositiveButton(context.resources.getString(R.string.try_again)) { _, _ -> viewModel.fetchBoostPrices() }
            .show()
    }

}
