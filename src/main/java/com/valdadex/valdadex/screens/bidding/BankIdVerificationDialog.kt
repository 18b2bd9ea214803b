/*
 * Dialog that asks the user to verify a bid with BankID. newInstance stores the amount and item ID
 * in the arguments, and onCreateView reads them back. onCreateView then builds the view model
 * through ViewModelFactory, fills in the texts and observes statusLiveData. Pressing confirm
 * switches to an "OPEN" state, checks BankID and starts the view model's flow. TOKEN_SUCCESS
 * launches BankID with the view model's token, and AUTH_SUCCESS dismisses the dialog and reports
 * true. Any other status resets the button to "CONFIRM", shows an error and reports false. The
 * button state is kept in the view model.
 */
package com.valdadex.valdadex.screens.bidding

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evdelix.toolkit.android.AndroidServices
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.BankidVerificationDialogBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.util.BankIDHelper
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorHex

class BankIdVerificationDialog : DialogFragment() {

    /**
     * A plain field that is not stored in the arguments, so a recreated dialog has no callback
     * until the setter is called again; while it is null, results are not reported.
     */
    private var bankIdVerificationCallback: BankIdVerificationCallback? = null
    private lateinit var binding: BankidVerificationDialogBinding

    lateinit var viewModel: BankIdVerificationDialogViewModel

    companion object {
        @JvmStatic
        fun newInstance(bidAmount: Int, itemId: Int): BankIdVerificationDialog {
            val newFragment = BankIdVerificationDialog()
            val args = Bundle()
            args.apply {
                putInt(BID_AMOUNT, bidAmount)
                putInt(ITEM_ID, itemId)
            }

            newFragment.arguments = args
            return newFragment
        }

        private const val BID_AMOUNT = "BID_AMOUNT"
        private const val ITEM_ID = "ITEM_ID"
    }

    interface BankIdVerificationCallback {
        /**
         * Used if the Auction requires Bank ID verification for the bid
         *
         * @param success whether the bank id verification succeeded
         */
        fun onResult(success: Boolean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // getInt returns 0 for a missing key, so these throws fire only when arguments is null;
        // newInstance sets both keys.
        val bidAmount = arguments?.getInt(BID_AMOUNT) ?: throw IllegalArgumentException("No amount bailing out")
        val itemId = arguments?.getInt(ITEM_ID) ?: throw IllegalArgumentException("No item ID bailing out")

        // Must come before the observer and setButtonState below, because both use viewModel.
        viewModel = getViewModel(itemId)

        binding = BankidVerificationDialogBinding.inflate(inflater)

        binding.apply {
            dialogConfirm.setPreventDoubleClickListener { onVerifyClicked() }
            dialogCancel.setPreventDoubleClickListener { onCancelClicked() }
            dialogFooter.setPreventDoubleClickListener { onCustomerServiceClicked() }

            // The colour hex is put into the footer string's format placeholder before the HTML is
            // parsed.
            val color = R.color.appDefinedPrimaryDarkMode.toColorHex(requireContext())
            val s = getString(R.string.restricted_auction_footer)
            dialogFooter.text = HtmlCompat.fromHtml(
                String.format(s, color),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            dialogText.text = HtmlCompat.fromHtml(getString(R.string.restricted_auction_prompt), HtmlCompat.FROM_HTML_MODE_LEGACY)
            dialogAmount.text = ValdadexFormatter.buildPriceString(bidAmount).toString()
            // The dialog throws here unless a user is logged in.
            val user = AccountManager.getInstance().currentUser ?: throw IllegalStateException("User is not logged in")
            dialogSocialSecurityNumber.text = user.maskedSocialSecurityNumber
        }

        viewModel.statusLiveData.observe(this) {
            when (it) {
                BankIdStatus.AUTH_SUCCESS -> {
                    dismiss()
                    bankIdVerificationCallback?.onResult(true)
                }
                BankIdStatus.TOKEN_SUCCESS -> {
                    BankIDHelper.launchBankIDWithToken(viewModel.authToken, activity as Activity)
                }
                else -> {
                    // Covers AUTH_FAILED and any other value. The button is reset so the user can
                    // try again.
                    setButtonState("CONFIRM")
                    binding.authError.visibility = View.VISIBLE
                    bankIdVerificationCallback?.onResult(false)
                }
            }
        }

        // Every onCreateView starts in "CONFIRM", which enables the button and hides the progress
        // bar.
        setButtonState("CONFIRM")
        return binding.root
    }

    fun getBankIdVerificationCallback(): BankIdVerificationCallback? {
        return bankIdVerificationCallback
    }

    fun setBankIdVerificationCallback(bankIdVerificationCallback: BankIdVerificationCallback?) {
        this.bankIdVerificationCallback = bankIdVerificationCallback
    }

    private fun onVerifyClicked() {
        // The button is still enabled in "OPEN" only when the install check below returned true,
        // so this second click starts BankID without checking again.
        if (viewModel.buttonState == "OPEN") {
            viewModel.startBankId()
        } else {
            setButtonState("OPEN")

            // A false result disables the button and starts the flow. A true result leaves the
            // dialog in "OPEN" with the button enabled.
            if (!BankIDHelper.confirmBankIDInstalledWithError(activity as Activity)) {
                disableOpenButton()
                viewModel.startBankId()
            }
        }
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun onCustomerServiceClicked() {
        AndroidServices.openURL(ConfigManager.Links.CONTACT.link, context)
    }

    /**
     * Only "OPEN" is treated specially; any other string sets up the confirm look.
     */
    private fun setButtonState(buttonState: String) {
        viewModel.buttonState = buttonState
        val isOpenButtonState = buttonState == "OPEN"

        if (isOpenButtonState) {
            binding.dialogConfirm.text = getString(R.string.restricted_auction_button_state_open)
            showWaitProgress()
        } else {
            // Re-enabled because disableOpenButton may have turned the button off.
            binding.dialogConfirm.isEnabled = true
            binding.dialogConfirm.text = getString(R.string.restricted_auction_button_state_confirm)
            binding.waitProgress.visibility = View.GONE
        }
    }

    private fun showWaitProgress() {

        binding.waitProgress.apply {
            visibility = View.VISIBLE
            // The bar starts one height below its place and animates up to 0 with an overshoot.
            // Before layout the height is 0, so it simply appears.
            translationY = height.toFloat()
        }

        ObjectAnimator.ofFloat(binding.waitProgress, "translationY", 0f).apply {
            interpolator = OvershootInterpolator()
            duration = 400
            start()
        }
    }

    private fun disableOpenButton() {
        binding.dialogConfirm.isEnabled = false
        // mutate() lets the tint change only this copy of the drawable, so other views using
        // btn_white keep their look.
        val drawable = resources.getDrawable(R.drawable.btn_white, null).mutate()
        drawable.setTint(ResourcesCompat.getColor(resources, R.color.appDefinedGray600Dark, context?.theme))
        binding.dialogConfirm.background = drawable
    }

    private fun getViewModel(itemId: Int): BankIdVerificationDialogViewModel {
        // ViewModelProvider returns the existing instance for this fragment if there is one, so
        // itemId only takes effect when the view model is first created.
        return ViewModelProvider(this, BankIdVerificationDialog.ViewModelFactory(itemId)).get(BankIdVerificationDialogViewModel::class.java)
    }

    class ViewModelFactory(val itemId: Int) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory ignores modelClass and always builds BankIdVerificationDialogViewModel,
            // so it must only be used for that class.
            @Suppress("UNCHECKED_CAST")
            return BankIdVerificationDialogViewModel(itemId) as T
        }
    }
}
