/*
 * Shows one filtered list of the buyer's purchases and routes taps on each row. The filter comes
 * from the "filter" argument. onRefreshContent asks PurchaseManager to fetch that filter's
 * purchases. buildFetch watches the matching PurchaseCollection in Realm and turns its valid
 * purchases into rows.
 */
package com.valdadex.valdadex.screens.buying.purchased

import com.valdadex.valdadex.network.ServiceManager
import push.Clock
import com.valdadex.valdadex.models.StoredMe
import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.PurchaseManager
import com.valdadex.valdadex.models.collections.PurchaseCollection
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.screens.BuySellListFragment
import com.valdadex.valdadex.screens.listing.BuyNowActivity
import com.valdadex.valdadex.screens.profile.user.LeaveFeedbackDialog
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.util.RealmUtils

import kotlinx.coroutines.Job

class PurchasedListFragment: BuySellListFragment() {
    override fun getScreenTag(): AnalyticsManager.SCREEN = AnalyticsManager.SCREEN.WON

    private lateinit var purchaseCollection: PurchaseCollection
    /**
     * Stays all when no "filter" argument is given; valueOf throws if the string names no
     * WonFilter constant.
     */
    private var currentFilter = PurchaseManager.WonFilter.all

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)

        arguments?.let { bundle ->
            bundle.getString("filter")?.let {
                currentFilter = PurchaseManager.WonFilter.valueOf(it)
            }
        }
    }

    /**
     * Reports success, whether more pages remain and the number fetched, which is 0 when the
     * result is not a PurchaseCollection.
     */
    override fun onRefreshContent() {
        PurchaseManager.getInstance().fetchAllPurchases(currentFilter, pagination) { success, _, _, hasMore, purchases ->
            refreshDone(success, hasMore, (purchases as? PurchaseCollection)?.purchaseList?.size ?: 0)
        }

        // Refresh badges
        view?.postDelayed({
            // Runs 1000 ms after the fetch starts, and is only posted if the view exists at that
            // moment.
            BadgeManager.fetchBuyingBadgeCounts()
        }, 1000)
    }

    override fun buildFetch(): Job? = observeSampledRealmObjectFlow(
        fetch = {
            RealmManager.uiRealm().where(PurchaseCollection::class.java).equalTo("filterName", currentFilter.toString()).findAll()
        },
        handle = {
            purchaseCollection = it
            addItems(purchaseCollection.purchaseList.filter { purchase ->
                if (purchase.itemListing == null) FirebaseCrashlytics.getInstance().log("ItemListing in Purchase is null")
                // Drops purchases whose listing is null or no longer valid; null listings are also
                // logged to Crashlytics.
                RealmUtils.isValid(purchase) && RealmUtils.isValid(purchase.itemListing)
            }.map { purchase ->
                PurchasedBuyingItem(glide, purchase, ::openItemListing, ::handlePrimaryAction, ::showMoreActions, ::openUser)
            })
        }
    )

    private fun handlePrimaryAction(purchase: Purchase) {
        // The buying state is computed against the server-synced time. State 1 opens the order
        // confirmation page, state 5 opens the feedback dialog, and any other or null state opens
        // the buy-now screen.
        when (purchase.itemListing?.getBuyingState(purchase, StoredMe, object : Clock { override fun currentMillis() = ServiceManager.getInstance().syncedTime })) {
            // order completed: show the confirmation
            1 -> {
                ValdadexWebActivity.show(roamActivity, R.string.buying_order_confirmation, purchase.orderConfirmationUrl)
            }
            // feedback not yet left
            5 -> {
                // Nothing is shown if newInstance returns null.
                LeaveFeedbackDialog.newInstance(purchase)?.show(childFragmentManager)
            }
            else -> BuyNowActivity.show(roamActivity, purchase)
        }
    }

    fun showMoreActions(purchase: Purchase) {
        // Passes undoNotification along so the action sheet can offer an undo for what it does.
        WonBoughtActionSheet.show(roamActivity, purchase, undoNotification)
    }


    override fun getPageTitle(): Int = R.string.buying_won
}
