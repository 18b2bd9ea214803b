package com.valdadex.valdadex.screens.selling.sold

import com.valdadex.valdadex.screens.ValdadexActivity
import android.app.Activity
import android.os.Bundle
import com.valdadex.valdadex.models.modelRealm
import io.realm.kotlin.ext.query
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import app.extensions.startActivityWithExtras
import transitions.ScreenTransition
import push.DeveloperSettings
import resources.R

// Web screen for booking the delivery of a sold item
class BookDeliveryActivity : ValdadexWebActivity() {

  companion object {
    fun startForPurchase(purchase: PurchaseV2?, activity: ValdadexActivity?) {
      // A null purchase or activity starts nothing; the links themselves may be null and are
      // passed on as they are.
      purchase ?: return
      activity ?: return
      startWithLinks(
          purchase.valdadexLinks?.payShipping,
          purchase.valdadexLinks?.bookShipping,
          activity,
      )
    }

    /** For hosts typed as any activity; one that is no ValdadexActivity opens nothing. */
    @JvmStatic
    fun start(purchase: PurchaseV2?, activity: Activity?) = startForPurchase(purchase, activity as? ValdadexActivity)

    /** Opens the booking page of the stored purchase [purchaseOrderId]; an unknown id opens nothing. */
    fun start(purchaseOrderId: String, activity: Activity?) =
      start(modelRealm.query<PurchaseV2>("id == $0", purchaseOrderId).first().find(), activity)

    fun startWithLinks(payShippingLink: String?, bookShippingLink: String?, activity: ValdadexActivity?) {
      activity ?: return
      val bundle = Bundle()
      bundle.putInt("SET_RESULT", 9012)
      // Prefer the booking link, fall back to the pay shipping link
      if (bookShippingLink == null) {
        // Reached when the booking link is null; the pay shipping link may also be null and is
        // still passed on.
        val bookingTitleRes = DeveloperSettings.getString(R.string.valdadexAppSellerPendingDonationBookingFederation_title_link)
        ValdadexWebActivity.buildExtras(bookingTitleRes, payShippingLink, bundle)
      } else {
        val bookShippingTitleRes = DeveloperSettings.getString(R.string.valdadexAppSellerLegacy_bookingShipping_title_link)
        ValdadexWebActivity.buildExtras(bookShippingTitleRes, bookShippingLink, bundle)
      }
      // Each launch takes a new request code from the calling activity.
      activity.startActivityWithExtras(
          BookDeliveryActivity::class.java,
          bundle,
          ScreenTransition.ENTER,
          activity.nextRequestCode(),
      )
    }
  }

  override fun onBannedUrlFound(bannedUrl: String) {
    // Do nothing
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // If the intent does not have content, close
    intentExtras?.let {
      if (it.isEmpty) {
        finish()
      }
    }
  }
}
