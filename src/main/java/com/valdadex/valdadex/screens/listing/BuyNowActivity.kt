/*
 * Shows a web checkout screen and provides static entry points that open it. Callers use the
 * companion functions, which pack a title string and a URL into extras through
 * ValdadexWebActivity.buildExtras. They then start BuyNowActivity with an upward animation or
 * through a result launcher. On creation the screen hands a banned receipt path and a checkout
 * home path to its web parent. It then titles its toolbar from the title extra and closes when the
 * toolbar's primary action fires.
 */
package com.valdadex.valdadex.screens.listing

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.toolbar.SimpleToolbar
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity

class BuyNowActivity : ValdadexWebActivity(), View.OnClickListener {

    /**
     * onCreate wires the toolbar's primary action to this listener, so pressing it closes the
     * screen.
     */
    override fun onClick(v: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBannedUrl("/my/Receipt/")
        setHomeUrl("/shopping/checkout")
        // The !! makes a layout without R.id.toolbar fail here with a NullPointerException.
        val toolbar = findViewById<SimpleToolbar>(R.id.toolbar)!!
        // A missing title extra gives an empty title rather than null.
        toolbar.setTitle(intent.getStringExtra("title") ?: "")
        toolbar.setPrimaryActionListener(this)
    }

    companion object {
        /**
         * A null activity makes this do nothing, but a null url is still passed on to buildExtras.
         */
        fun launch(activity: ValdadexActivity?, @StringRes representation: Int, url: String?) {
            val extras = Bundle()
            if (activity != null) {
                ValdadexWebActivity.buildExtras(activity.getString(representation), url, extras)
                activity.presentActivity(BuyNowActivity::class.java, extras, R.anim.activity_up)
            }
        }

        fun launchForResult(activity: ValdadexActivity?, @StringRes representation: Int, url: String?, requestCode: Int, activityResultLauncher: ActivityResultLauncher<Intent>) {
            val extras = Bundle()
            // The request code goes into the bundle before buildExtras fills the rest of it.
            extras.putInt("SET_RESULT", requestCode)
            if (activity != null) {
                ValdadexWebActivity.buildExtras(activity.getString(representation), url, extras)
                activityResultLauncher.launch(Intent(activity, BuyNowActivity::class.java).putExtras(extras))
            }
        }

        fun launchPurchase(activity: ValdadexActivity?, purchase: Purchase?) {
            // Both values must be present, and the title is always the buy-now string.
            if (activity != null && purchase != null) launch(activity, R.string.buy_now, purchase.paymentUrl)
        }

        fun launchUrl(activity: ValdadexActivity?, url: String?) {
            if (activity != null && url != null) launch(activity, R.string.buy_now, url)
        }

        /** Opens the web checkout at [url] under the buy-now title; nothing happens without both. */
        @JvmStatic
        fun show(activity: RoamActivity?, url: String?) {
            if (activity == null || url == null) return
            // Unlike launch, this uses the bundle that buildExtras returns.
            val extras = ValdadexWebActivity.buildExtras(activity.getString(R.string.buy_now), url, Bundle())
            activity.presentActivity(BuyNowActivity::class.java, extras, R.anim.activity_up)
        }

        /** Buy now of a listing, through its buy-it-now link. */
        @JvmStatic
        fun show(activity: RoamActivity?, itemListing: ItemListing?) = show(activity, itemListing?.buyItNowValdadexLink)

        /** Payment of a won or bought listing, through the purchase's payment link. */
        @JvmStatic
        fun show(activity: RoamActivity?, purchase: Purchase?) = show(activity, purchase?.paymentUrl)
    }
}
