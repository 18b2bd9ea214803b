/*
 * Shows lost auction listings from a local Realm query, newest end date first, limited by a
 * visibility filter that can come from the fragment arguments. Query results pass through
 * CauseFilter and are then wrapped as BuyingLostItem rows, while further pages are fetched through
 * BidRepository and reported to onPageLoaded. Hiding or unhiding a row writes the new state to
 * Realm first and calls the server off the main thread. The in-progress flag is then cleared, and
 * either an undo prompt is offered or the local change is rolled back and the error shown.
 */
package listings

import actionsheet.ActionBase
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.TrackingScreen
import app.core.ResultState
import app.data.SystemMessageSink
import app.itemactions.ItemBuySellViewModel
import app.realm.util.RealmWriteHelpers
import app.resources2.R
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import filters.CauseFilter
import guard.ActionGuard
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.realm.kotlin.query.Sort as f_2
import push.BidRepository
import push.ItemListingFetcher
import ui.dropdown.NotificationDropdown

class ItemListingFragment : BaseListFragment<ItemListing>() {

    @Inject
    lateinit var itemListingManager: ItemListingFetcher

    @Inject
    lateinit var bidManager: BidRepository

    @Inject
    lateinit var userSession: SystemMessageSink

    /**
     * Defaults to notHidden and is replaced in onCreate when "key_filter" is present; the query,
     * paging and hide toggling all read it.
     */
    private var filter: BidRepository.VisibilityFilter = BidRepository.VisibilityFilter.notHidden
    private val viewModel: ItemBuySellViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("key_filter")?.let {
            // valueOf throws IllegalArgumentException if the argument string is not exactly one of
            // the enum constant names.
            filter = BidRepository.VisibilityFilter.valueOf(it)
        }
    }

    override fun setupQuery() {
        observeQuery(
            {
                // The filter decides which lost items the query returns; sorting by _endDate
                // descending puts the most recently ended auctions at the top.
                bidManager.lostItemsQuery(realm(), filter)
                    .sort("_endDate", f_2.DESCENDING)
            },
            ::onItems
        )
    }

    override val trackingScreen: TrackingScreen
        get() = TrackingScreen.LOST

    override fun onRefresh() {}

    override fun provideViewModel(): ItemBuySellViewModel {
        return viewModel
    }

    override fun onItems(items: List<ItemListing>) {
        val resultList: MutableList<ItemListing> = mutableListOf<ItemListing>()
        for (item in items) {
            // Items that CauseFilter rejects are dropped, so fewer rows can be shown than the
            // query returned.
            if (CauseFilter.matches(item)) {
                resultList.add(item)
            }
        }
        submitItems(
            resultList.map { listing ->
                BuyingLostItem(
                    itemContext(),
                    listing,
                    itemOwner(),
                    itemOptions(),
                    { position: Int, source: ItemListingSource -> openItem(position, source, TrackingScreen.LOST) },
                    ::toggleHide,
                    ::openUser
                )
            }
        )
    }

    override fun loadNextPage() {
        lifecycleScope.launch {
            val action = bidManager.fetchLostAuctions(filter, nextPage())
            // The fetch's success and has-more flags are handed to the base class to finish the
            // paging step.
            onPageLoaded(action.isSuccess, action.isHasMore)
        }
    }

    override fun onItemAction(item: ItemListing, message: Int, action: ActionBase) {}

    private fun openUser(targetUser: User) {
        showUser(targetUser)
    }

    private fun toggleHide(itemListing: ItemListing) {
        // In the hidden view a toggle unhides (false); under any other filter it hides (true).
        setHiddenState(itemListing, filter != BidRepository.VisibilityFilter.hidden)
    }

    private fun setHiddenState(itemListing: ItemListing, hidden: Boolean) {
        lifecycleScope.launch {
            val itemListingId = itemListing.id

            ActionGuard.AnalyticsEvents.begin()
            // Apply the change locally and mark it as in progress before the server call
            RealmWriteHelpers.safeWrite(realm()) {
                // findLatest resolves the listing inside this write transaction; if it returns
                // null the write does nothing.
                val li = this.findLatest(itemListing)
                if (li != null) {
                    li.setHiddenInProgress(this, true)
                    li.setHidden(this, hidden)
                }
            }

            val result = withContext(Dispatchers.IO) {
                itemListingManager.setAuctionHidden(itemListingId, hidden)
            }

            ActionGuard.AnalyticsEvents.end()
            // The in-progress flag is cleared whether the server call succeeded or failed.
            RealmWriteHelpers.safeWrite(
                realm()
            ) {
                val li = this.findLatest(itemListing)
                if (li != null) {
                    li.setHiddenInProgress(this, false)
                }
            }

            if (result is ResultState.SuccessState<*>) {
                requireBinding().undoNotification.show(itemListing.title,
                    getString(if (hidden) R.string.your_item_hidden else R.string.your_item_unhidden)
                ) {
                    // Undo runs the same flow with the opposite value, so it is also written
                    // locally first and sent to the server.
                    setHiddenState(itemListing, !hidden)
                }
            } else {
                // Revert the local change when the server call failed
                RealmWriteHelpers.safeWrite(realm()) {
                    val li = this.findLatest(itemListing)
                    if (li != null) {
                        li.setHidden(this, !hidden)
                    }
                }
                // The failed result's message is shown in a dropdown attached to the home
                // activity.
                NotificationDropdown.getInstance()
                    .showText(result.message, homeActivity())
            }
        }
    }
}
