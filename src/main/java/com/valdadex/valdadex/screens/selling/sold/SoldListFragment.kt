/*
 * Shows the seller's sold purchases as a list backed by a sampled Realm query, newest first and
 * narrowed by a filter taken from the fragment arguments. A refresh asks the selling manager to
 * fetch sold items with the current pagination and reloads badge counts. The Realm observer
 * rebuilds the rows whenever the stored purchases change. Each row sends its buttons to this
 * fragment's handlers. Hiding and restoring both go through one lambda that updates the hidden
 * state, offers an undo, and lets the shared callback adjust badge counts.
 */
package com.valdadex.valdadex.screens.selling.sold

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.toolbar.SearchToolbar
import com.valdadex.valdadex.components.toolbar.ToolbarState
import com.valdadex.valdadex.firestore.MessagingAnalytics
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.SellingManager
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.item.SinglePurchaseV2Callback
import com.valdadex.valdadex.screens.BuySellListFragment
import com.valdadex.valdadex.screens.messaging.ChatActivity
import com.valdadex.valdadex.screens.selling.sold.changeshipping.ChangeShippingPriceBottomSheet
import com.valdadex.valdadex.screens.selling.sold.components.SoldActionSheet
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.extensions.toObjectNumber
import io.realm.Realm
import io.realm.Sort
import kotlinx.coroutines.Job

class SoldListFragment : BuySellListFragment() {

    /**
     * Read by both the network fetch and the Realm query, so the fetched data and the displayed
     * rows use the same filter.
     */
    private var currentFilter = SellingManager.SoldFilter.ALL
    private val sellingManager = SellingManager.getInstance()
    private var fetchedPurchases: List<PurchaseV2>? = null

    /**
     * Shared by hide, restore and undo, so the returned item's hidden state, not the requested
     * action, decides which way the badge count moves.
     */
    private val purchaseCallback = SinglePurchaseV2Callback { success, errorCode, errorMessage, item ->
        if (isAdded && success == true) {
            // Badge counts are adjusted one second later and only while the fragment is attached;
            // without a view handler nothing is posted. A failed update adjusts nothing.
            view?.handler?.postDelayed({
                // A newly hidden purchase leaves the seller's pending count, so a drop is
                // expected. A restored one is expected to raise it again.
                if (item?.state?.isHidden == true) {
                    BadgeManager.expectedDecreaseOfCount(getCountType(item))
                } else {
                    BadgeManager.expectedIncreaseOfCount(getCountType(item))
                }
            }, 1000L)
        }
    }

    /**
     * Declared as a function value so it can be handed to the action sheet as well as used here.
     */
    private val updateSoldHiddenState: (PurchaseV2, Boolean) -> Unit = { item, hidden ->
        sellingManager.updateSoldHiddenState(hidden, item, purchaseCallback)
        undoNotification.show(
            "${getString(R.string.listing_order_id)} ${item.orderNumber.toObjectNumber()}",
            getString(if (hidden) R.string.lost_undo else R.string.lost_undo_restore)
        ) {
            // Undo sends the opposite flag through the same callback, so the badge adjustment is
            // reversed as well.
            sellingManager.updateSoldHiddenState(!hidden, item, purchaseCallback)
        }
    }

    override fun getPageTitle(): Int = R.string.title_sold

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)

        // Parse filter from arguments
        arguments?.getString("filter")?.let {
            // valueOf throws IllegalArgumentException if the argument is not exactly one of the
            // SoldFilter names.
            currentFilter = SellingManager.SoldFilter.valueOf(it)
        }
    }

    override fun onStyleToolbar(toolbar: SearchToolbar) {
        super.onStyleToolbar(toolbar)

        toolbar.setTitle(R.string.title_sold)
        toolbar.setRightText(R.string.selling_ship_list)
        toolbar.setLeftIcon(R.drawable.ic_arrow_back_thin)
    }

    override fun getToolbarState(): ToolbarState = ToolbarState.BOTH_BUTTONS_TEXT_TITLE

    override fun onRefreshContent() {
        // A null item list is reported to refreshDone as zero items.
        sellingManager.fetchAllSoldItems(currentFilter, pagination) { success, errorCode, errorMessage, newData, items ->
            refreshDone(success, newData, items?.size ?: 0)
        }

        BadgeManager.fetchSellingBadgeCounts()
    }

    override fun onToolbarRightClick() {
        super.onToolbarRightClick()

        ValdadexWebActivity.show(roamActivity, R.string.title_ship_list, ConfigManager.Links.PICKLIST.link)
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN {
        return AnalyticsManager.SCREEN.SOLD
    }

    override fun buildFetch(): Job {
        // Sorting on "created" descending puts the most recent sale at the top.
        return observeSampledRealmFlow({
            sellingManager.buildSoldQuery(Realm.getDefaultInstance(), currentFilter)
                .sort("created", Sort.DESCENDING).findAll()
        }, { items: List<PurchaseV2> ->
            fetchedPurchases = items
            // Purchases whose Realm objects are no longer valid are dropped before rows are built,
            // so no row holds an invalid object.
            addItems(items.filter { RealmUtils.isValid(it) }.map {
                SoldCombinedShippingSellingItem(
                    glide,
                    it,
                    ::openItemListing,
                    { purchase ->
                        handlePrimaryAction(purchase)
                    },
                    { purchase ->
                        messageBuyer(purchase)
                    },
                    { purchase ->
                        openOrderInformation(purchase)
                    },
                    { purchase ->
                        showMoreActions(purchase)
                    },
                    { user ->
                        openUser(user)
                    },
                    { purchase ->
                        changeShipping(purchase)
                    },
                )
            })
        })
    }

    /**
     * Restore is handled here because it needs the hidden-state update and undo. Every other
     * action is delegated, and its result is returned unchanged.
     */
    private fun handlePrimaryAction(purchase: PurchaseV2): Boolean {
        val action = SoldAction.buttonActionForPurchase(purchase)
        return if (action == SoldAction.Restore) {
            updateSoldHiddenState(purchase, false)
            true  // UNDO notification acts as our feedback
        } else {
            action.handleSimpleAction(purchase, homeActivity)
        }
    }

    /**
     * Only the first row's item opens the chat. If the purchase has no rows or that row has no
     * item, no chat opens and null is returned.
     */
    private fun messageBuyer(purchase: PurchaseV2): Unit? =
        purchase.rows.firstOrNull()?.item?.let { item ->
            ChatActivity.show(item, purchase.buyer, MessagingAnalytics.Source.ContactBuyer, homeActivity)
        }

    @VisibleForTesting
    internal fun showMoreActions(purchase: PurchaseV2) {
        SoldActionSheet.show(purchase, updateSoldHiddenState, homeActivity)
    }

    @VisibleForTesting
    internal fun changeShipping(purchase: PurchaseV2) {
        // The sheet receives only the purchase id and is shown without a tag.
        ChangeShippingPriceBottomSheet.newInstance(purchase.id).show(childFragmentManager, null)
    }

    private fun getCountType(item: PurchaseV2?): BadgeManager.CountType {
        // A paid purchase counts toward "not shipped". An unpaid purchase or a null item counts
        // toward "not paid".
        return if (item?.state?.isPaid == true) BadgeManager.CountType.SELLER_NOT_SHIPPED else BadgeManager.CountType.SELLER_NOT_PAID
    }
}
