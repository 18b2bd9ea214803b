/*
 * Collects free text from the seller and posts it as an additional description for one item
 * listing. The listing travels through the fragment arguments from newInstance and is rebuilt in
 * onViewCreated; without it the dialog dismisses itself. The dialog watches its own input only
 * between onResume and onPause, and enables the right button while text is present. A right click
 * posts the text through UserSalesManager under ActionBlocker. Success shows a notice, calls
 * onTextAddedListener and dismisses; failure shows the message and keeps the dialog open.
 */
package com.valdadex.valdadex.screens.selling.forsale

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.evdelix.toolkit.string.StringHelper
import com.evdelix.toolkit.util.ActionBlocker
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dialog.ValdadexDialog
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.DialogAdditionalTextBinding
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.item.ItemListing

class AdditionalTextDialog : ValdadexDialog(), TextWatcher {

    private lateinit var binding: DialogAdditionalTextBinding
    /**
     * Stays null until onViewCreated restores it from the arguments; it is then the listing passed
     * to postAdditonalDescription.
     */
    private var itemListing: ItemListing? = null

    /**
     * Called only after a successful post, just before the dialog dismisses; failures never call
     * it.
     */
    var onTextAddedListener: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(listing: ItemListing): AdditionalTextDialog {
            val dialog = AdditionalTextDialog()
            // The listing is held in the arguments rather than a field, so onViewCreated can
            // rebuild it with ItemListing.fromBundle after the fragment is recreated.
            dialog.arguments = listing.asBundle(Bundle())
            return dialog
        }
    }

    override fun bindView(container: ViewGroup, savedInstanceState: Bundle?) {
        super.bindView(container, savedInstanceState)
        // binding is lateinit, so reading it from a lifecycle method before this line throws.
        binding = DialogAdditionalTextBinding.inflate(layoutInflater)
        container.addView(binding.root, ParamBuilder.abs().fillWrapped().build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeIcon.visibility = View.GONE

        setTitle(R.string.text_add_prompt)
        setLeftButton(R.string.text_add_cancel)
        setRightButton(R.string.text_add_button)

        itemListing = ItemListing.fromBundle(arguments)
        // The dialog dismisses before the input is configured, so a listing missing from the
        // arguments never reaches the post.
        if (itemListing == null) {
            dismissDialog()
            return
        }

        binding.addTextInput.gravity = Gravity.START
        binding.addTextInput.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE

        // Passing null sets the starting button state to disabled, because this watcher is not
        // attached until onResume.
        afterTextChanged(null)
    }

    override fun onResume() {
        super.onResume()
        // Attached on each resume and removed on each pause, so the dialog is registered at most
        // once and ignores edits made while paused.
        binding.addTextInput.addTextChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        binding.addTextInput.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty, which keeps the right button disabled.
        val hasText = s != null && StringHelper.notNull(s.toString())
        setRightButtonEnabled(hasText)
    }

    override fun onLeftClick() {
        dismissDialog()
    }

    override fun onRightClick() {
        // A tap made while another guarded action is pending is ignored.
        if (ActionBlocker.blocked()) return

        val text = if (binding.addTextInput.text == null) "" else binding.addTextInput.text.toString()
        // Empty text shows an error notice and stops before anything is posted or blocked.
        if (StringHelper.isNull(text)) {
            NotificationDropdown.error()
                .show(R.string.text_add_error, R.string.misc_no_text, activity as Activity?)
            return
        }

        ActionBlocker.block()
        setRightButtonLoading(true)
        UserSalesManager.getInstance()
            .postAdditonalDescription(
                itemListing, text
            ) { success: Boolean, code: Int, message: String?, listing: ItemListing? ->
                ActionBlocker.release()
                // ActionBlocker is released first so a detached dialog cannot leave later actions
                // blocked. Views are only touched once the fragment is still added and has an
                // activity.
                if (!isAdded) {
                    return@postAdditonalDescription
                }

                if (activity == null) return@postAdditonalDescription

                // Loading is cleared for both outcomes. On failure the dialog stays open with the
                // returned message so the seller can try again.
                setRightButtonLoading(false)
                if (success) {
                    NotificationDropdown.success()
                        .show(R.string.text_add_success, activity as Activity)
                    onTextAddedListener?.invoke()
                    dismissDialog()
                } else {
                    NotificationDropdown.error()
                        .show(R.string.text_add_error, message, activity as Activity)
                }
            }
    }


}
