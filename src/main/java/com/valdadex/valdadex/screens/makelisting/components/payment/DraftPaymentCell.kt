/*
 * Shows one draft payment option as a row with either a logo or a text name, an info button and a
 * toggle switch. setPaymentOption must run before the info button does anything, because the click
 * handler reads the stored option and returns early while it is null.
 * PaymentDetails.getFromProvider supplies the per-provider resources, where -1 in infoRes or
 * logoRes means there is no such resource. Options marked as required are switched on and cannot
 * be switched off.
 */
package com.valdadex.valdadex.screens.makelisting.components.payment

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.evdelix.toolkit.`object`.SC
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.ViewDraftPaymentCellBinding
import com.valdadex.valdadex.models.drafts.DraftPayment
import com.valdadex.valdadex.screens.makelisting.components.DraftInfoDialog
import com.valdadex.valdadex.syi.payment.PaymentDetails
import com.valdadex.valdadex.util.extensions.getActivity
import com.valdadex.valdadex.util.extensions.toPx

class DraftPaymentCell(context: Context) : LinearLayout(context) {

    private var paymentOption: DraftPayment? = null
    private val binding: ViewDraftPaymentCellBinding

    init {
        this.binding = ViewDraftPaymentCellBinding.inflate(LayoutInflater.from(context), this, true)

        this.binding.info.setOnClickListener { view ->
            // Show the provider info dialog
            val provider = this.paymentOption?.provider ?: return@setOnClickListener
            val option = PaymentDetails.getFromProvider(provider)

            if (view === this.binding.info && option.infoRes != -1) {
                try {
                    // The dialog is attached to the cell's grandparent, cast to ViewGroup. If the
                    // cell is nested differently the cast throws, and the exception is logged
                    // instead of crashing the screen.
                    DraftInfoDialog.showForPaymentProvider(context.getActivity(), getParent().getParent() as ViewGroup, paymentOption)
                } catch (e: Exception) {
                    Log.e("PaymentCell", "Could not open info dialog. Did you change layout structure?")
                }
            }
        }
    }

    fun getPaymentOption(): DraftPayment? = paymentOption

    var isChecked: Boolean
        get() = this.binding.toggleSwitch.isChecked
        set(checked) {
            this.binding.toggleSwitch.isChecked = checked
        }

    /**
     * Requires draftPayment.provider to be non-null, because the !! below throws otherwise.
     */
    fun setPaymentOption(draftPayment: DraftPayment) {
        paymentOption = draftPayment

        // Get details for the provider
        val options = PaymentDetails.getFromProvider(draftPayment.provider!!)

        // Set up cell
        this.binding.info.visibility = if (options.infoRes != -1) View.VISIBLE else View.GONE

        // Apply logo
        val hasLogo = options.logoRes != -1

        // Exactly one of logo and name is visible: the logo when logoRes is set, otherwise the
        // text name.
        this.binding.logo.visibility = if (hasLogo) View.VISIBLE else View.GONE
        this.binding.name.visibility = if (hasLogo) View.GONE else View.VISIBLE

        if (hasLogo) {
            setLogoSize(options)
            this.binding.logo.setImageResource(options.logoRes)
        } else {
            // When the draft name matches the provider ignoring case, the provider's own spelling
            // is shown. For example, a name "visa" against provider "Visa" displays "Visa".
            this.binding.name.text = if (draftPayment.name.equals(options.provider, true)) options.provider else draftPayment.name
        }

        // Required payment?
        // Disable the switch
        if (draftPayment.isRequired) {
            isChecked = true

            // By the time this listener runs, the click has already flipped the switch off. It is
            // set back to true before the error dropdown explains why.
            this.binding.toggleSwitch.setOnClickListener {
                // Disable switch
                isChecked = true

                // Display an error
                NotificationDropdown.error().show(R.string.make_listing_payment_error_title, R.string.make_listing_payment_disable_error, SC.astActivity(context) as Activity?)
            }
        }
    }

    /**
     * Sets the size of the payment logo
     *
     * @param details The payment option
     */
    private fun setLogoSize(details: PaymentDetails) {
        val params = this.binding.logo.layoutParams

        // The check compares by identity: the VISA_MASTERCARD entry gets a height of 30 through
        // toPx, and every other logo gets 20.
        if (details === PaymentDetails.VISA_MASTERCARD) {
            params.height = 30.toPx
        } else {
            params.height = 20.toPx
        }

        // The params are assigned back so the view picks up the new height.
        this.binding.logo.layoutParams = params
    }
}
