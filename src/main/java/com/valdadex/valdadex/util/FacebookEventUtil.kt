/*
 * Sends analytics events for app launch, bids, purchases, registration, application submission,
 * content views and wishlist adds through one shared tracker, with values in the SEK currency.
 * initialize must run first, because until the tracker is set every log method skips its event.
 * When the debug toast is enabled, each call sets the toast's text to the event name or an error
 * message and shows it. Missing bid data is recorded to Crashlytics and the error log rather than
 * thrown.
 */
package com.valdadex.valdadex.util

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.core.AnalyticsLoggerAdapter
import app.core.AnalyticsTracker
import app.analytics.FacebookLogger
import extensions.subtractOrNull
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.login.LoginCredentials
import java.math.BigDecimal
import java.util.Currency

object FacebookEventUtil {
    /**
     * Set by initialize; reading it earlier throws, which is why each logging method checks
     * isInitialized first.
     */
    lateinit var logger: AnalyticsTracker
    /**
     * Single reused debug toast; null while debug toasts are disabled.
     */
    private var toast: Toast? = null
    private val currency = Currency.getInstance("SEK")

    fun isInitialized(): Boolean {
        return ::logger.isInitialized
    }

    fun logAppLaunch() {
        if (isInitialized()) {
            logger.logScreen("Facebook AppLaunch")

            toast?.setText("Facebook AppLaunch")
        }
        // Shown even without a tracker, carrying whatever text it last held.
        toast?.show()
    }

    fun logBid(itemListing: ItemListing) {
        if (isInitialized()) {
            // Keeps the two highest bids, since BidAmountComparator sorts by amount in descending
            // order; with no bids nothing is logged and only the toast shows.
            val bids = itemListing.bids.sortedWith(BidAmountComparator()).take(2)
            if (bids.isNotEmpty()) {
                val amount = bids.getOrNull(0)?.amount
                val previousAmount = bids.getOrNull(1)?.amount
                val bidAmount = amount?.subtractOrNull(previousAmount)
                // Logs the raise over the previous top bid, so bids of 500, 450 and 300 log 50. If
                // that difference is null or not positive, the top amount is logged when it is
                // positive; otherwise the failure is reported.
                if (bidAmount != null && bidAmount > 0) {
                    logger.logPurchase(
                        BigDecimal.valueOf(bidAmount.toLong()),
                        currency,
                        buildContentParams(id = itemListing.id))

                    toast?.setText("fb_mobile_purchase")
                } else if (amount != null && amount > 0) {
                    logger.logPurchase(
                        BigDecimal.valueOf(amount.toLong()),
                        currency,
                        buildContentParams(id = itemListing.id))

                    toast?.setText("fb_mobile_purchase")
                } else {
                    reportMissingBids()
                    toast?.setText("FacebookEventUtil.logBid() was called with no bids and/or no amounts.")
                }
            }
        }
        toast?.show()
    }

    fun logPurchase(amount: Int, itemListing: ItemListing) {
        if (isInitialized()) {
            // Requires at least two bids on the listing and a positive amount; anything else is
            // reported as missing bid data.
            if (itemListing.bids.size >= 2 && amount > 0) {
                logger.logPurchase(
                    BigDecimal.valueOf(amount.toLong()),
                    currency,
                    buildContentParams(id = itemListing.id))

                toast?.setText("fb_mobile_purchase")
            } else {
                reportMissingBids()
                toast?.setText("FacebookEventUtil.logBid() was called with no bids and/or no amounts.")
            }
        }
        toast?.show()
    }

    fun logCompleteRegistration(
        isFormFillComplete: Boolean,
        authProvider: LoginCredentials.AuthProvider?,
    ) {
        // A completed form maps the auth provider to a label; otherwise the method is email.
        val registrationMethod =
            if (isFormFillComplete) {
                when (authProvider) {
                    LoginCredentials.AuthProvider.GOOGLE -> "Google"
                    LoginCredentials.AuthProvider.APPLE -> "Apple"
                    LoginCredentials.AuthProvider.FACEBOOK -> "Facebook"
                    LoginCredentials.AuthProvider.KLARNA -> "Klarna"
                    // A null provider logs an error and returns before the event is sent and
                    // before the toast is shown.
                    null -> {
                        Log.e("FACEBOOK_EVENT_UTIL", "Registration method was null")
                        return
                    }
                }
            } else {
                "email"
            }

        if (isInitialized()) {
            val params = Bundle().apply {
                putString("fb_registration_method", registrationMethod)
            }
            logger.logEvent("fb_mobile_complete_registration", params)

            toast?.setText("fb_mobile_complete_registration")
        }
        toast?.show()
    }

    fun logSubmitApplication() {
        if (isInitialized()) {
            logger.logScreen("SubmitApplication")

            toast?.setText("SubmitApplication")
        }
        toast?.show()
    }

    fun logContentView(itemListing: ItemListing) {
        if (isInitialized()) {
            logger.logEvent(
                "fb_mobile_content_view",
                buildContentParams(itemListing.id))

            toast?.setText("fb_mobile_content_view")
        }
        toast?.show()
    }

    fun logAddToWishlist(itemListingId: Int) {
        if (isInitialized()) {
            logger.logEvent(
                "fb_mobile_add_to_wishlist",
                buildContentParams(itemListingId))

            toast?.setText("fb_mobile_add_to_wishlist")
        }
        toast?.show()
    }

    fun initialize(context: Context) {
        logger = AnalyticsLoggerAdapter(FacebookLogger(context))
    }

    /**
     * Enabling creates a fresh toast with placeholder text that each log call overwrites;
     * disabling drops it, so later show calls do nothing.
     */
    fun enableDebugToast(context: Context, isEnabled: Boolean) {
        toast = if (isEnabled) {
            Toast.makeText(context, "AppEventsLogger is not initialized", Toast.LENGTH_SHORT)
        } else {
            null
        }
    }

    /**
     * The content type is always product, and the listing id goes in as a string.
     */
    private fun buildContentParams(id: Int): Bundle {
        return Bundle().apply {
            putString("fb_content_type", "product")
            putString("fb_content_id", "$id")
        }
    }

    /**
     * Records the failure without throwing, so the caller carries on.
     */
    private fun reportMissingBids() {
        val exception =
            NoBidsOrAmountsException("FacebookEventUtil.logBid() was called with no bids and/or no amounts.")
        FirebaseCrashlytics.getInstance().recordException(exception)
        Log.e("FACEBOOK_EVENT_UTIL", "", exception)
    }

    class NoBidsOrAmountsException(message: String) : Exception(message)
}
