/*
 * Shows a pull-to-refresh list of recommended item listings, in a grid or a single column, from
 * the state held by RecommendationsViewModel. onCreateView builds the layout manager, the footer
 * spinner, the wrapped adapter and a scroll listener that asks for more items near the end of the
 * list. observeViewModel then sends the loading flags, listing batches and location events into
 * the adapter and the footer. Wishlist toggles arrive through onItemAction, which reads the
 * listing from Realm and re-attaches the adapter once the wishlist callback runs. The binding
 * exists only between onCreateView and onDestroyView, and every handler that touches the view
 * depends on it.
 */
package recommendations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.TrackingScreen
import app.device.ScreenMetrics
import app.extensions.toLatLng
import app.layout.ViewPaddingHelper
import app.layout3.ParamBuilder
import app.prefs2.PrefStore
import io.realm.kotlin.Realm as RealmDatabase
import app.realm.util.safeWriteOne
import app.resources2.R
import app.ui.binding.PullToRefreshListBinding
import com.valdadex.valdadex.components.cell.ItemListingGridCell
import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromId
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.util.GridViewPool
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.AdsManager
import push.RequestEngine
import push.WishlistManager
import ui.listing.ItemListingView

class PicksForYouFragment : ScopedViewModelFragmentBase(), SwipeRefreshLayout.OnRefreshListener,
    ValdadexGridLayoutManager.SpanCallback {
    private lateinit var layoutManager: ValdadexGridLayoutManager
    /**
     * Mirrors the latest isLoading value, so the scroll listener does not call loadMore while a
     * load is still running.
     */
    private var loading = false
    /**
     * Read once when the fragment is constructed, so changing the preference has no effect until
     * the fragment is recreated.
     */
    private val gridView = PrefStore.BooleanPref("grid_view", true).get()
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var binding: PullToRefreshListBinding? = null
    private val viewModel: RecommendationsViewModel by viewModels()

    @Inject
    lateinit var adapter: RecommendationsAdapter

    @Inject
    lateinit var realm: RealmDatabase

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var requestEngine: RequestEngine

    @Inject
    lateinit var wishlistManager: WishlistManager


    /**
     * Called last in onCreateView, because the handlers use both the binding and layoutManager,
     * and a lateinit read before assignment would throw. Using viewLifecycleOwner stops delivery
     * once the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.selectLiveData(RecommendationsResultState::isLoading)
            .observe(viewLifecycleOwner, ::onLoading)

        viewModel.selectLiveData(RecommendationsResultState::itemListings)
            .observe(viewLifecycleOwner, ::onItemListings)

        viewModel.eventBus.observe(viewLifecycleOwner, ::onLocationChanged)
    }

    /**
     * Throws IllegalStateException when called while no view exists.
     */
    private fun getBinding(): PullToRefreshListBinding = checkNotNull(binding)

    /**
     * Views other than the two listing cell types are ignored.
     */
    private fun openListing(view: View) {
        val itemListing = if (view is ItemListingGridCell) {
            view.getItemListing()
        } else if (view is ItemListingView) {
            view.listing
        } else {
            return
        }
        ItemListingActivity.start(
            requireBaseActivity(),
            itemListing,
            ItemListingSource.PICKS_FOR_YOU
        )
    }

    /**
     * A null list adds nothing, but the recycler is still notified. The adapter gets the current
     * span count and the ads flag so it can place items in the layout.
     */
    private fun onItemListings(itemListings: List<ItemListing>?) {
        if (itemListings != null) {
            adapter.addItemListings(
                itemListings, gridView, layoutManager.spanCount, shouldShowAds()
            )
        }
        getBinding().recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Only switches the swipe spinner off, because a swipe gesture is what switches it on. The
     * footer spinner is shown for as long as a load runs.
     */
    private fun onLoading(isLoading: Boolean) {
        val isRefreshing = getBinding().refreshLayout.isRefreshing
        if (isRefreshing && !isLoading) {
            getBinding().refreshLayout.isRefreshing = false
        }
        layoutManager.setFooterVisibility(if (isLoading) View.VISIBLE else View.GONE)
        loading = isLoading
    }

    private fun onLocationChanged(userLocation: UserLocation?) {
        userLocation?.let {
            adapter.setLocation(it.toLatLng())
        }
    }

    /**
     * In grid mode the span count comes from calculateSpanCount. In list mode it is fixed at 1,
     * the vertical padding is removed and rows get a 1f gap.
     */
    private fun configureLayoutManager() {
        layoutManager.spanCount = if (gridView) {
            ValdadexGridLayoutManager.calculateSpanCount()
        } else {
            1
        }
        if (gridView) {
            layoutManager.setSpacing(8f, 32f)
        } else {
            ViewPaddingHelper.setVerticalPadding(0, getBinding().recyclerView)
            layoutManager.setSpacing(0f, 1f)
        }
    }

    /**
     * Ads are passed to the adapter only when ScreenMetrics reports a non-tablet screen.
     */
    private fun shouldShowAds(): Boolean =
        !ScreenMetrics.isTablet(context)

    // Rows of view type 12 take the full span
    override fun isFullSpan(position: Int): Boolean {
        // The bounds check covers positions past the item list, such as a footer. For example,
        // with size 5, position 5 returns false.
        val size = adapter.items.size
        return if (size > 0 && position < size && adapter.items[position].first == 12) {
            true
        } else {
            false
        }
    }

    /**
     * Only action 1, the wishlist toggle, is handled. A true state adds the listing to the
     * wishlist and a false state removes it.
     */
    override fun onItemAction(
        action: Int,
        identifier: Int,
        meta: String,
        state: Boolean
    ) {
        super.onItemAction(action, identifier, meta, state)
        lifecycleScope.launch {
            when (action) {
                1 -> {
                    // The listing is loaded by identifier inside a Realm write.
                    val listing = realm.safeWriteOne {
                        itemListingFromId(this, identifier)
                    }
                    // The callback starts a new coroutine on lifecycleScope, so the adapter and
                    // view updates run in the fragment's scope.
                    val callback = WishlistManager.WishlistCallback { success, type, message, id ->
                        lifecycleScope.launch {
                            adapter.markFavourite(id, realm)
                            // The adapter is updated before this check, so its favourite state
                            // changes even if the view has already been destroyed.
                            if (binding == null) return@launch
                            // The cast requires the recycler's layout manager to be a
                            // LinearLayoutManager.
                            val firstVisibleItemPosition =
                                (getBinding().recyclerView.layoutManager as LinearLayoutManager)
                                    .findFirstVisibleItemPosition()

                            // Re-attach the adapter so all cells rebind, then restore the scroll position
                            getBinding().recyclerView.adapter = null
                            getBinding().recyclerView.adapter =
                                layoutManager.wrapAdapter(adapter, true)
                            // Returns to the first row that was visible before the adapter was
                            // swapped.
                            getBinding().recyclerView.scrollToPosition(firstVisibleItemPosition)
                        }
                    }
                    if (state) {
                        wishlistManager.addToWishlist(
                            listing.id, callback,
                            source = ItemListingSource.PICKS_FOR_YOU,
                            trackedScreen = TrackingScreen.PICKS_FOR_YOU,
                            adContext = "Item card"
                        )
                    } else {
                        wishlistManager.removeFromWishlist(
                            listing.id, callback,
                            source = ItemListingSource.PICKS_FOR_YOU,
                            trackedScreen = TrackingScreen.PICKS_FOR_YOU,
                            adContext = "Item card"
                        )
                    }
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned first, because every getBinding call below needs it.
        binding = PullToRefreshListBinding.inflate(inflater, container, false)

        // The span count set here is replaced by configureLayoutManager at the end of
        // onCreateView.
        layoutManager =
            ValdadexGridLayoutManager(
                requireContext(),
                ValdadexGridLayoutManager.calculateSpanCount(),
                RecyclerView.VERTICAL,
                false,
                8f
            )
        layoutManager.spanCallback = this
        layoutManager.setAdjacentPrefetchItemCount(10)
        layoutManager.setSpacing(8f, 32f)

        // This indeterminate spinner is the list footer. onLoading shows or hides it, and
        // onRefresh hides it.
        val footerProgress = ProgressBar(context)
        footerProgress.isIndeterminate = true
        footerProgress.indeterminateDrawable.setTint(
            footerProgress.resources.getColor(R.color.progress_tint, footerProgress.context.theme)
        )
        layoutManager.setFooter(
            footerProgress,
            ParamBuilder.frame()
                .matchWidthWrapHeight()
                .marginVertical(R.dimen.footer_margin_vertical)
                .layoutParams
        )
        getBinding().recyclerView.layoutManager = layoutManager

        // Position 0, also used when there are no arguments, selects the ENDLESS page; any other
        // value selects LAST_CHANCE.
        val position = arguments?.getInt("arg_fragment_position") ?: 0
        adapter.pageName =
            if (position == 0)
                RecommendationsFragment.TabType.ENDLESS.buildContentUrl()
            else
                RecommendationsFragment.TabType.LAST_CHANCE.buildContentUrl()
        // The adapter loads ads through adsManager and sends cell clicks to openListing.
        adapter.setAdLoader(adsManager)
        adapter.setClickListener { openListing(it) }

        getBinding().recyclerView.adapter =
            layoutManager.wrapAdapter(adapter, true)
        // When the host activity provides a view pool, the recycler is registered with it.
        if (activity is GridViewPool.Provider) {
            (activity as GridViewPool.Provider).onAttached(getBinding().recyclerView)
        }
        getBinding().recyclerView.setHasFixedSize(true)

        getBinding().recyclerView.addItemDecoration(layoutManager.itemDecoration)

        getBinding().recyclerView.addOnScrollListener(
            getBinding().refreshLayout.wrapScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Loads more when the last visible row is within 9 of the end. For example,
                    // with itemCount 40 and last visible index 30, 31 >= 31 triggers loadMore.
                    if (lastVisibleItem + 1 >= adapter.itemCount - 9) {
                        if (!loading) {
                            viewModel.loadMore()
                        }
                    }
                }
            })
        )

        getBinding().refreshLayout.setOnRefreshListener(this)
        configureLayoutManager()
        observeViewModel()
        return getBinding().root
    }

    /**
     * Dropping the binding frees the destroyed view, and getBinding fails from this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The result arrives through eventBus and reaches onLocationChanged,
        // which passes it to the adapter.
        viewModel.refreshLocation()
    }

    /**
     * Items are cleared before the reload so old rows do not stay on screen. The footer is hidden
     * so that only the swipe spinner shows progress.
     */
    override fun onRefresh() {
        adapter.clearItems()
        viewModel.loadItems(true)
        layoutManager.setFooterVisibility(View.GONE)
    }

    companion object Factory {
        /**
         * The position is stored in the arguments. onCreateView maps 0 to ENDLESS and any other
         * value to LAST_CHANCE.
         */
        fun newInstance(position: Int) = PicksForYouFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_fragment_position", position)
            }
        }
    }
}
