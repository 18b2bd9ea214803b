/*
 * Shows the seller's active listings for one filter and acts on them. onCreateView reads the
 * filter from the arguments. onRefreshContent fetches that filter's page from the server through
 * SellingManager, using the shared pagination, and reports back through refreshDone. buildFetch
 * observes a local Realm query for the same filter, sorted by end date, and turns valid results
 * into ForSaleSellingItem rows whose callbacks point back to this fragment. The primary action
 * either opens the listing editor from a new draft or opens AdditionalTextDialog.
 */
package com.valdadex.valdadex.screens.selling.forsale

import android.app.Activity
import android.os.Bundle
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.SellingManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.BuySellListFragment
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.selling.forsale.components.ForSaleActionSheet
import com.valdadex.valdadex.syi.SyiMediator
import com.valdadex.valdadex.util.RealmUtils
import io.realm.Sort
import kotlinx.coroutines.Job

class ForSaleListFragment : BuySellListFragment() {

    override fun getPageTitle(): Int = R.string.title_for_sale

    /**
     * Stays ALL when there are no arguments or no "filter" entry. Both the server fetch and the
     * Realm query read this value.
     */
    private var currentFilter: SellingManager.ForSaleFilter = SellingManager.ForSaleFilter.ALL
    private val sellingManager: SellingManager = SellingManager.getInstance()

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)

        val args = arguments
        if (args != null) {
            val filterString = args.getString("filter")
            if (filterString != null) {
                // Enum valueOf throws IllegalArgumentException for a name that matches no
                // ForSaleFilter constant.
                currentFilter = SellingManager.ForSaleFilter.valueOf(filterString)
            }
        }
    }

    override fun onRefreshContent() {
        sellingManager.fetchActiveListedItems(
            currentFilter,
            pagination
        ) { success: Boolean, code: Int, message: String?, hasMore: Boolean, items: List<*> ->
            refreshDone(success, hasMore, items.size)
        }
    }

    override fun buildFetch(): Job {
        return observeSampledRealmFlow({
            sellingManager.buildForSaleQuery(RealmManager.uiRealm(), currentFilter)
                .sort("endDate", Sort.ASCENDING)
                .findAll()
        }) { results ->
            fetchedItemListings = results
            addItems(results.filter { listing -> RealmUtils.isValid(listing) }
                .map { listing ->
                    ForSaleSellingItem(
                        glide,
                        listing,
                        ticker,
                        ::openItemListing,
                        ::handlePrimaryAction,
                        ::showMoreActions,
                        ::openUser
                    )
                })
        }
    }

    // Listings without bids can be edited; once bids exist only additional text can be added.
    private fun handlePrimaryAction(listing: ItemListing) {
        if (listing.bidCount == 0) {
            // Shop items take the edit branch but only get an info notice; no draft is created for
            // them.
            if (listing.isShopItem) {
                NotificationDropdown.info()
                    .show(
                        R.string.for_sale_edit,
                        R.string.for_sale_edit_shop_item_disabled,
                        roamActivity as Activity?
                    )
            } else {
                // The block is released at the start of the callback, before the isAdded check, so
                // a detached fragment still frees it.
                ActionBlocker.block()
                UserSalesManager.getInstance().createDraftFromListing(
                    listing,
                    ListingDraft.ReuseType.change
                ) { success: Boolean, code: Int, message: String?, draft: ListingDraft? ->
                    ActionBlocker.release()
                    if (!isAdded) {
                        return@createDraftFromListing
                    }

                    val activity = roamActivity
                    // A missing activity ends the callback without opening the editor or showing
                    // an error.
                    if (activity == null) {
                        return@createDraftFromListing
                    }

                    if (success && draft != null) {
                        // The editor opens only with a non-null draft; a success without a draft
                        // shows the error notice instead.
                        SyiMediator.editListing(draft, activity, AnalyticsManager.AdSource.Similar)
                    } else {
                        NotificationDropdown.error()
                            .show(R.string.for_sale_edit, message, activity as Activity)
                    }
                }
            }
        } else {
            // The tag is recorded even when the activity is null and no dialog appears.
            AnalyticsManager.tagAddedTextAddition()
            val activity = roamActivity
            if (activity != null) {
                // No onTextAddedListener is assigned here, so a successful post triggers no
                // callback into this fragment.
                AdditionalTextDialog.newInstance(listing).show(activity.getSupportFragmentManager())
            }
        }
    }

    private fun showMoreActions(listing: ItemListing) {
        // The action sheet gets the listing and the host activity; choosing what to show is left
        // to ForSaleActionSheet.
        ForSaleActionSheet.show(listing, homeActivity as ValdadexActivity)
    }
}
