/*
 * Shows a checkout web page under a fixed toolbar title. When a receipt URL is reached, it sets
 * result code CODE_MARKED_ITEM_PAID and queues a success notification for the next screen. Callers
 * start it through show, which packs the resolved title and the URL into extras for the base web
 * activity.
 */
package com.valdadex.valdadex.screens.buying

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.components.toolbar.SimpleToolbar
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.screens.web.ValdadexWebActivity

class OrderConfirmationActivity : ValdadexWebActivity(), View.OnClickListener {

	companion object {

		/**
		 * Result code handed to setResult once one of the receipt paths is hit.
		 */
		const val CODE_MARKED_ITEM_PAID = 46

		@JvmStatic
		fun show(activity: RoamActivity, @StringRes titleResource: Int, url: String) {
			val bundle = Bundle()
			// The title resource is resolved to text here, so the extras carry a string rather
			// than a resource id.
			buildExtras(CoreManager.getString(titleResource), url, bundle)
			activity.presentActivity(OrderConfirmationActivity::class.java, bundle, R.anim.activity_left)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Reaching the receipt page ends this screen through onBannedUrlFound, while checkout
		// pages stay allowed.
		addBannedUrl("/my/Receipt/")
		setHomeUrl("/shopping/checkout")

		findViewById<SimpleToolbar>(R.id.toolbar)?.setTitle(R.string.buying_order_confirmation)
	}

	override fun onBannedUrlFound(url: String) {
		// Only these two exact paths count. Any other banned URL leaves the result unset and shows
		// no notification.
		if (url == "/my/Receipts" || url == "/my/Receipt/") {
			// activity finishing
			NotificationDropdown.success().showOnNext(R.string.payment_marked_as_paid, this)
			setResult(CODE_MARKED_ITEM_PAID)
		}
	}

	/**
	 * Any click reaching this listener closes the screen without setting a result.
	 */
	override fun onClick(v: View) {
		finish()
	}
}
