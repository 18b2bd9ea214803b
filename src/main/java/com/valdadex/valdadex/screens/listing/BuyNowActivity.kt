package com.valdadex.valdadex.screens.listing

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import animations.ActivityAnimation
import app.account.ValdadexActivity
import app.extensions.startActivityWithExtras
import localization.Localizer
import resources.StringIds
import resources.ViewIds
import com.valdadex.valdadex.components.toolbar.SimpleToolbar
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.screens.web.ValdadexWebActivity

class BuyNowActivity : ValdadexWebActivity(), View.OnClickListener {

    /**
     * Only the toolbar primary action is registered, and it closes the screen.
     */
    override fun onClick(v: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBannedUrl("/my/Receipt/")
        setHomeUrl("/shopping/checkout")
        val toolbar = findViewById<SimpleToolbar>(ViewIds.toolbar)
        // A missing "title" extra gives an empty title rather than failing.
        toolbar.setTitle(getStringExtra("title") ?: "")
        toolbar.setPrimaryActionListener(this)
    }

    companion object {
        fun launch(activity: ValdadexActivity?, @StringRes representation: Int, url: String?) {
            val extras = Bundle()
            ValdadexWebActivity.putWebExtras(Localizer.getString(representation), url, extras)
            // With a null activity nothing is started and the built extras are dropped.
            if (activity != null) {
                activity.startActivityWithExtras(BuyNowActivity::class.java, extras, ActivityAnimation.MODAL, activity.getRequestCode())
            }
        }

        fun launchForResult(activity: ValdadexActivity?, @StringRes representation: Int, url: String?, requestCode: Int, activityResultLauncher: ActivityResultLauncher<Intent>) {
            val extras = Bundle()
            // The request code travels as the "SET_RESULT" extra because this path starts the
            // screen through the result launcher instead of passing a request code.
            extras.putInt("SET_RESULT", requestCode)
            ValdadexWebActivity.putWebExtras(Localizer.getString(representation), url, extras)
            if (activity != null) {
                activity.startActivityWithExtras(BuyNowActivity::class.java, extras, ActivityAnimation.MODAL, resultLauncher = activityResultLauncher)
            }
        }

        fun launchPurchase(activity: ValdadexActivity?, purchase: Purchase?) {
            // A null activity or purchase is a no-op; a null paymentUrl is still passed on.
            if (activity != null && purchase != null) launch(activity, StringIds.buyNowTitle, purchase.paymentUrl)
        }

        fun launchUrl(activity: ValdadexActivity?, url: String?) {
            if (activity != null && url != null) launch(activity, StringIds.buyNowTitle, url)
        }
    }
}
