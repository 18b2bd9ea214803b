/*
 * Makes the logged-in user confirm their identity with BankID, either by opening the BankID app on
 * this device or by polling a session that is signed on another device. Both buttons ask
 * AccountManager.startBankID for an auth token. ActionBlocker ignores further taps while a request
 * or poll runs and is released when that work ends. The token lives in activeAuthToken and is
 * saved with the instance state, so a recreated screen resumes polling. Polling ends in
 * onBankIDSuccess, which returns BANKID_SUCCESS and finishes, or in onBankIDError, which shows the
 * message and keeps the screen open.
 */
package com.valdadex.valdadex.screens.makelisting

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.android.AndroidServices
import com.evdelix.toolkit.string.RoamString
import com.evdelix.toolkit.string.StringHelper
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexButton
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.ActivityVerifyAccountBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.util.BankIDController
import com.valdadex.valdadex.util.BankIDHelper

class VerifyAccountActivity : ValdadexActivity(), View.OnClickListener, BankIDController.BankIDListener {

    private lateinit var binding: ActivityVerifyAccountBinding
    /**
     * Null until startBankID answers or a saved state restores it; both onClick branches and
     * startBankIdController poll with this value.
     */
    private var activeAuthToken: String? = null
    private lateinit var bankIDController: BankIDController
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissAnimation(R.anim.activity_right)
        binding = ActivityVerifyAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val user = AccountManager.getInstance().currentUser
        // Only an explicit true selects the first-time texts; a null user or false falls through
        // to the periodic wording.
        if (user?.needsInitialAuthentication == true) {
            binding.title.setText(R.string.make_listing_verification_first_text_title)
            binding.description.setText(R.string.make_listing_verification_first_text_description)
        } else {
            binding.title.setText(R.string.make_listing_verification_periodic_text_title)
            binding.description.setText(R.string.make_listing_verification_periodic_text_description)
        }

        binding.bankIDButton.apply {
            setButtonType(ValdadexButton.ButtonType.PRIMARY)
            setOnClickListener(this@VerifyAccountActivity)
        }

        binding.bankIDOtherDeviceButton.apply {
            setButtonType(ValdadexButton.ButtonType.SECONDARY)
            textSize = 14f
            setOnClickListener(this@VerifyAccountActivity)
        }

        binding.socialSecurityNumber.text = AccountManager.getInstance().currentUser?.maskedSocialSecurityNumber

        val supportString = getString(R.string.make_listing_verification_text_footer_customer_support)
        val color = ResourcesCompat.getColor(resources, R.color.appDefinedPrimaryDarkMode, theme)

        // Turns the customer-support phrase inside the footer text into a link that opens the
        // contact page, drawn in the primary dark-mode colour.
        RoamString.fromTextView(binding.footer).setCustomSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AndroidServices.openURL(ConfigManager.Links.CONTACT.link, this@VerifyAccountActivity)
            }
        }, supportString).styleLinks(color, binding.footer)
            .apply()

        bankIDController = BankIDController(this)
        // Clears any blocks already held so the buttons respond when this screen opens.
        ActionBlocker.releaseAll()

        // After recreation, polling restarts only when StringHelper.notNull accepts the saved
        // token, and it shows the inline progress bar rather than the dialog.
        if (savedInstanceState != null) {
            activeAuthToken = savedInstanceState.getString("authToken")
            if (StringHelper.notNull(activeAuthToken)) {
                startBankIdController()
            }
        }

        progressDialog = ProgressDialog(this, R.style.AlertDialogMaterialTheme)
        progressDialog.setTitle(resources.getString(R.string.loading))
        progressDialog.setMessage(resources.getString(R.string.loading))
        progressDialog.setCancelable(false)
        progressDialog.isIndeterminate = true
        // Cancel only hides the dialog; it does not end the request or the poll.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.misc_cancel)) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsManager.tagScreen("Verify Account with BankID")
    }

    override fun onPause() {
        super.onPause()
        // Polling is halted whenever the screen leaves the foreground.
        bankIDController.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("authToken", activeAuthToken)
    }

    override fun onClick(view: View) {
        // Taps are dropped while a previous request or poll still holds the blocker.
        if (ActionBlocker.blocked()) {
            return
        }

        if (view === binding.bankIDButton) {
            // Continues only when confirmBankIDInstalledWithError returns true.
            if (BankIDHelper.confirmBankIDInstalledWithError(this)) {
                progressDialog.show()
                ActionBlocker.block()
                // The token is stored before success is checked. On success with a non-empty token
                // the BankID app is opened, and polling starts later from onActivityResult. The
                // blocker is released here in both cases.
                AccountManager.getInstance().startBankID { success: Boolean, _: Int, errorMessage: String, authToken: String ->
                    ActionBlocker.release()
                    activeAuthToken = authToken

                    if (success && !TextUtils.isEmpty(authToken)) {
                        BankIDHelper.launchBankIDWithToken(authToken, this)
                    } else {
                        NotificationDropdown.error()
                            .show(R.string.make_listing_verification_bankid_failure, errorMessage, this)
                    }
                }
            }
        } else if (view === binding.bankIDOtherDeviceButton) {
            // For another device the blocker stays held after a successful token request until a
            // BankID callback releases it. Only a failed request releases it at once.
            progressDialog.show()
            ActionBlocker.block()
            AccountManager.getInstance().startBankID { success: Boolean, _: Int, errorMessage: String, authToken: String ->
                if (success) {
                    activeAuthToken = authToken

                    // The loading dialog is reused: its title and message switch to the
                    // verification wording while polling runs.
                    progressDialog.setTitle(R.string.make_listing_verification_progress_dialog_title)
                    progressDialog.setMessage(getString(R.string.make_listing_verification_progress_dialog_message))

                    bankIDController.start(activeAuthToken)
                } else {
                    progressDialog.dismiss()
                    ActionBlocker.release()
                    NotificationDropdown.error()
                        .show(R.string.make_listing_verification_bankid_failure, errorMessage, this)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 77 restarts polling with the stored token; other results are ignored.
        if (requestCode == 77) {
            startBankIdController()
        }
    }

    /**
     * Shared by the restore path and the return from the BankID app; it blocks taps until
     * onBankIDSuccess or onBankIDError releases them.
     */
    private fun startBankIdController() {
        binding.progressBar.visibility = View.VISIBLE
        ActionBlocker.block()
        bankIDController.start(activeAuthToken)
    }

    override fun onBankIDSuccess() {
        progressDialog.dismiss()
        // showOnNext is used because this screen finishes right after, so the message appears on
        // the next screen.
        NotificationDropdown.success().showOnNext(R.string.make_listing_verification_bankid_success, this)
        ActionBlocker.release()
        binding.progressBar.visibility = View.GONE
        // The result is set before finish so the caller receives BANKID_SUCCESS.
        setResult(BANKID_SUCCESS)
        finish()
    }

    override fun onBankIDError(message: String) {
        progressDialog.dismiss()
        // The screen stays open on error, so the user can start again with either button.
        NotificationDropdown.error().show(R.string.make_listing_verification_bankid_failure, message, this)
        ActionBlocker.release()
        binding.progressBar.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Any back press reports BANKID_FAILURE to the caller.
        setResult(BANKID_FAILURE)
        super.onBackPressed()
    }

    companion object {
        const val BANKID_SUCCESS = 67
        const val BANKID_FAILURE = 95

        fun show(activity: RoamActivity?) {
            // Does nothing for a null activity or a logged-out user; otherwise it presents this
            // screen with the left slide animation.
            if (activity != null && AccountManager.getInstance().isLoggedIn) {
                val activityToShow: Class<out RoamActivity?> = VerifyAccountActivity::class.java
                activity.presentActivity(activityToShow, null, R.anim.activity_left)
            }
        }
    }
}
