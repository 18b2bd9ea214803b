/*
 * Builds an info sheet with a title and a text body plus a cancel button. The constructor is
 * private, so the two companion show functions are the only way to create one. showForInfoSet
 * takes the title and message from an InfoSet's string resources. showForPaymentProvider uses the
 * payment's name and its provider's info string, and may add a tappable link. For the Reserve set,
 * the body starts as a loading text and is filled in from the first Prices row that an async Realm
 * query delivers.
 */
package com.valdadex.valdadex.screens.makelisting.components

import android.app.Activity
import android.content.Context
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.evdelix.toolkit.android.AndroidServices
import com.evdelix.toolkit.string.RoamString
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.components.popups.BasicListActionSheet
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.Prices
import com.valdadex.valdadex.models.drafts.DraftPayment
import com.valdadex.valdadex.syi.payment.PaymentDetails
import com.valdadex.valdadex.util.RealmResultsChangeListener

import java.util.Locale

class DraftInfoDialog private constructor(title: String, info: String, infoSet: InfoSet?, context: Context) : BasicListActionSheet(context, title) {

    /**
     * Each entry pairs a title string resource with a message string resource; showForInfoSet
     * reads both.
     */
    enum class InfoSet constructor(val titleRes: Int, val messageRes: Int) {
        Reference(R.string.make_listing_extras_ref_title, R.string.make_listing_extras_ref_info),
        FixedPrice(R.string.make_listing_overview_price_fixed, R.string.make_listing_price_info_fixed_price),
        BuyNow(R.string.make_listing_overview_price_buynow, R.string.make_listing_price_info_buynow),
        Reserve(R.string.make_listing_overview_price_reserve, R.string.make_listing_price_info_reserve),
        EndTime(R.string.make_listing_price_info_end_title, R.string.make_listing_price_info_endtime),
        Restart(R.string.make_listing_price_info_restart_title, R.string.make_listing_price_info_restart),
        Causes(R.string.causes_info_title, R.string.causes_info_description);
    }

    /**
     * The only body view. Its text is set in init, and addLink may later add a span to it.
     */
    private val infoText: ValdadexTextView = ValdadexTextView(context)

    init {

        infoText.textSize = 16f
        infoText.setTextColor(resources.getColor(R.color.appText))
        infoText.gravity = Gravity.TOP or Gravity.START
        infoText.typeface = ResourcesCompat.getFont(context, R.font.valdadex_regular)
        // The loading text stays visible only on the Reserve path, until prices arrive; every
        // other path overwrites it right below.
        infoText.text = context.getText(R.string.loading)
        addContent(infoText, ParamBuilder.lin().fillWrapped().marginX(20).marginY(5).build())

        // For Reserve, the info argument is not shown; the message resource is formatted with the
        // reserve price instead.
        if (infoSet == InfoSet.Reserve) {
            // The reserve message needs the current reserve price filled in
            val priceResults = RealmManager.uiRealm().where(Prices::class.java).findAllAsync()
            priceResults.addChangeListener(RealmResultsChangeListener { newResults ->
                if (newResults.isEmpty()) {
                    return@RealmResultsChangeListener
                }
                val prices = newResults.first() as Prices? ?: return@RealmResultsChangeListener
                // One delivery with a row fills the message, so the listener is dropped after it.
                priceResults.removeAllChangeListeners()
                val text = context.resources.getString(infoSet.messageRes)
                // The reserve price is truncated to an Int before formatting, so 149.9 is shown as
                // 149.
                infoText.text = String.format(text, prices.reservePrice.toInt())
            })
        } else {
            infoText.text = info
        }

        buildCancelButton(context)
    }

    /**
     * Makes linkedText inside the current body text clickable; a tap opens url and closes the
     * sheet. The body must already contain linkedText, so this is called after construction.
     */
    fun addLink(linkedText: String, url: String) {
        RoamString.fromTextView(infoText).setCustomSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AndroidServices.openURL(url, context)
                DialogSheet.dismissDialog(this@DraftInfoDialog)
            }
        }, linkedText).styleLinks(resources.getColor(R.color.appDefinedPrimaryDarkMode), infoText).apply()
    }

    override fun onOptionSelected(tag: Any) {

    }

    companion object {

        /**
         * Returns silently on a null context or payment. The title is the payment name, and the
         * body is the provider's infoRes string.
         */
        fun showForPaymentProvider(context: Context?, parent: ViewGroup?, draftPayment: DraftPayment?) {
            if (context == null) {
                return
            }
            if (draftPayment == null) {
                return
            }
            val details = PaymentDetails.getFromProvider(draftPayment.provider)
            val infoDialog = DraftInfoDialog(draftPayment.name, context.resources.getString(details!!.infoRes), null, context)
            // The name is lowercased with Locale.ROOT before the substring check, so the match
            // ignores case and does not depend on the device locale.
            if (draftPayment.name.lowercase(Locale.ROOT).contains(PaymentDetails.SWISH.provider)) {
                infoDialog.addLink("www.getswish.se", "https://www.getswish.se")
            }
            // Shown through showInfoForProvider with the parent view group, unlike showForInfoSet,
            // which uses showWithContent.
            DialogSheet.showInfoForProvider(infoDialog, context, true, parent)
        }

        /**
         * A null activity or set shows nothing. The set's message is passed both as info and
         * through the set itself, which lets Reserve replace it with the formatted text.
         */
        fun showForInfoSet(activity: Activity?, infoSet: InfoSet?) {
            if (activity == null) {
                return
            }
            if (infoSet == null) {
                return
            }
            val resources = activity.resources
            val infoDialog = DraftInfoDialog(resources.getString(infoSet.titleRes), resources.getString(infoSet.messageRes), infoSet, activity)
            DialogSheet.showWithContent(infoDialog, activity, true)
        }
    }
}
