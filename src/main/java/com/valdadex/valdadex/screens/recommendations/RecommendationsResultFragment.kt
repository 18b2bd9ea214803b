/*
 * Shows a paginated, pull-to-refresh feed of recommended item listings in a RecyclerView, laid out
 * as a grid or a single-column list depending on a stored preference. onCreateView builds the
 * layout manager with a loading footer, wires the adapter and scroll listener, then subscribes to
 * the view model's loading flag and listings and to the user location. Scrolling near the end
 * calls viewModel.fetch(), the loading observer toggles the footer and the isLoading guard, and
 * the listings observer rebuilds the adapter's cells. Wishlist changes reported through
 * completeLoginAction update the adapter and reattach it at the previous scroll position.
 */
package com.valdadex.valdadex.screens.recommendations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evdelix.toolkit.device.DeviceDetails
import com.evdelix.toolkit.storeage.StorageHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.evdelix.toolkit.view.util.Padding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.cell.ItemListingGridCell
import com.valdadex.valdadex.components.cell.ItemListingListCell
import com.valdadex.valdadex.components.dialog.MarketingOptInUtil
import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager
import com.valdadex.valdadex.databinding.FragmentRecommendationsResultBinding
import com.valdadex.valdadex.managers.AdsManager
import com.valdadex.valdadex.managers.LocationManager
import com.valdadex.valdadex.managers.WishlistManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.results.ResultsFragmentCell
import com.valdadex.valdadex.util.GridViewPool
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Shows recommended item listings as a grid or a list. */
@AndroidEntryPoint
class RecommendationsResultFragment : Hilt_RecommendationsResultFragment(),
    SwipeRefreshLayout.OnRefreshListener, ValdadexGridLayoutManager.Callback {

    @Inject lateinit var locationManager: LocationManager
    @Inject lateinit var adsManager: AdsManager
    @Inject lateinit var marketingOptInUtil: MarketingOptInUtil

    private val viewModel: RecommendationsResultViewModel by viewModels()
    private val adapter = RecommendationsResultAdapter()
    /**
     * The preference is read once, when the fragment is constructed, and defaults to true (grid);
     * a later change only affects new instances.
     */
    private val isUsingGrid: Boolean = StorageHelper.BoolProperty("grid_view", true).get()
    /**
     * Mirrors the view model's loading flag so the scroll listener does not request another page
     * while one is in flight.
     */
    private var isLoading = false

    private var _binding: FragmentRecommendationsResultBinding? = null
    /**
     * Valid only between onCreateView assigning _binding and onDestroyView clearing it; callbacks
     * that may run after the view is gone read _binding instead.
     */
    private val binding get() = _binding!!

    private lateinit var layoutManager: ValdadexGridLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRecommendationsResultBinding.inflate(inflater, container, false)

        // The span count given here is recomputed in setUsingGrid, which sets it to 1 in list
        // mode.
        layoutManager = ValdadexGridLayoutManager(requireContext(), ValdadexGridLayoutManager.calculateSpanCount(), RecyclerView.VERTICAL, false, 8f).apply {
            setCallback(this@RecommendationsResultFragment)
            setPreloadItemCount(10)
            setSpacing(8f, 8f)
        }

        layoutManager.addFooterView(ProgressBar(context).apply {
            isIndeterminate = true
            indeterminateDrawable.setTint(resources.getColor(R.color.progressBarDark, context.theme))
        }, ParamBuilder.frm().fillWrapped().marginY(R.dimen.spacing_16dp).build())

        binding.recyclerView.layoutManager = layoutManager

        // Position 0 selects the LAST_CHANCE content URL and any other position selects ENDLESS;
        // missing arguments count as position 0.
        adapter.contentUrl = if ((arguments?.getInt(ARG_FRAGMENT_POSITION) ?: 0) == 0) RecommendationsFragment.Tabs.LAST_CHANCE.contentUrl else RecommendationsFragment.Tabs.ENDLESS.contentUrl
        adapter.adsManager = adsManager
        // Only grid and list listing cells open the listing screen; clicks on any other view are
        // ignored.
        adapter.onClickListener = View.OnClickListener {
            val itemListing = when (it) {
                is ItemListingGridCell -> it.itemListing
                is ItemListingListCell -> it.itemListing
                else -> return@OnClickListener
            }
            ItemListingActivity.showHomeActivity(homeActivity, itemListing, ItemListingSource.PICKS_FOR_YOU)
        }
        // The RecyclerView holds the layout manager's wrapper rather than adapter itself, and that
        // wrapper is what shows the footer added above.
        binding.recyclerView.adapter = layoutManager.wrapAdapter(adapter, true)

        activity.let {
            if (it is GridViewPool.Provider)
                it.linkToSharedViewPool(binding.recyclerView)
        }

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(layoutManager.itemDecoration)
        binding.recyclerView.addOnScrollListener(binding.pullToRefresh.wrappedOnScroll(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Load the next page when scrolling close to the end
                if (layoutManager.findLastVisibleItemPosition() + 1 >= adapter.itemCount - 9 && !isLoading) {
                    viewModel.fetch()
                }
            }
        }))

        binding.pullToRefresh.setOnRefreshListener(this@RecommendationsResultFragment)
        // Assigned before setUsingGrid and addObservers, because both read binding.
        _binding = binding

        setUsingGrid()
        addObservers()

        return binding.root
    }

    /**
     * Returns true only when the adapter's cell at this position has type 12; a position outside
     * itemTypes gives false.
     */
    override fun valdadexGridLayoutManagerCellPreferenceExpandedLayout(position: Int): Boolean {
        return adapter.itemTypes.size > 0 && adapter.itemTypes.size > position && (adapter.itemTypes[position] as ResultsFragmentCell).type == 12
    }

    override fun completeLoginAction(action: Int, identifier: Int, meta: String?, state: Boolean) {
        super.completeLoginAction(action, identifier, meta, state)
        // Only action 1 is handled: a true state saves the item to the wishlist and a false state
        // removes it.
        if (action == 1) {
            val item = ItemListing.fromId(identifier)
            val callback = ItemListing.Callback { _, _, _, itemListing ->
                if (itemListing != null) {
                    adapter.favoriteItem(itemListing.id)
                    // The wishlist call may finish after the view is destroyed, so the adapter is
                    // still updated but the view refresh stops here when there is no binding.
                    val binding = _binding ?: return@Callback

                    val lm = binding.recyclerView.layoutManager as LinearLayoutManager

                    // Saves the last fully visible position, detaches and rewraps the adapter to
                    // force a full rebind, then scrolls back so the list does not jump to the top.
                    val pos = lm.findLastCompletelyVisibleItemPosition()
                    binding.recyclerView.adapter = null
                    binding.recyclerView.adapter = layoutManager.wrapAdapter(adapter, true)
                    binding.recyclerView.scrollToPosition(pos)
                }
            }
            when (state) {
                true -> WishlistManager.getInstance().saveItemToWishlist(item, callback, ItemListingSource.PICKS_FOR_YOU)
                false -> WishlistManager.getInstance().removeItemFromWishlist(item, callback, ItemListingSource.PICKS_FOR_YOU)
            }
        }
    }

    override fun onRefresh() {
        // Clears the cells before the forced fetch; the refresh spinner stays until onLoading
        // receives false.
        adapter.clear()
        viewModel.fetch(true)
        layoutManager.setFooterVisibility(View.GONE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Location is requested again on every resume; the result arrives through the observable
        // watched in addObservers.
        locationManager.fetchLocation(context)
    }

    private fun addObservers() {
        // Bound to viewLifecycleOwner so the observers stop when the view is destroyed, matching
        // the lifetime of _binding.
        viewModel.selectObserve(RecommendationsResultState::isLoading).observe(viewLifecycleOwner, this::onLoading)
        viewModel.selectObserve(RecommendationsResultState::itemListings).observe(viewLifecycleOwner, this::onItemListings)

        locationManager.userLocationObservable.observe(viewLifecycleOwner, this::onLocation)
    }

    private fun onLoading(isLoading: Boolean) {
        // The spinner is cleared only once loading has ended.
        if (binding.pullToRefresh.isRefreshing && !isLoading)
            binding.pullToRefresh.isRefreshing = false

        layoutManager.setFooterVisibility(if (isLoading) View.VISIBLE else View.GONE)

        this.isLoading = isLoading
    }

    private fun onItemListings(itemListings: List<ItemListing?>?) {
        if (itemListings != null)
            // Null entries are dropped, and the cells are built from the current span count and ad
            // setting; a null list keeps the existing cells but still notifies.
            adapter.determineCells(itemListings.filterNotNull(), isUsingGrid, layoutManager.getSpanCount(), showsAds())

        // Notifies the wrapper held by the RecyclerView, not the inner adapter.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun onLocation(userLocation: UserLocation?) {
        if (userLocation != null)
            // A null location keeps whatever location the adapter already has.
            adapter.location = userLocation.latLng
    }

    private fun setUsingGrid() {
        layoutManager.setSpanCount(if (isUsingGrid) ValdadexGridLayoutManager.calculateSpanCount() else 1)
        if (isUsingGrid) {
            layoutManager.setSpacing(8f, 8f)
        } else {
            // List mode removes the horizontal padding and narrows the spacing to 0 and 1,
            // compared with 8 and 8 for the grid.
            Padding.setDPPaddingX(0, binding.recyclerView)
            layoutManager.setSpacing(0f, 1f)
        }
    }

    private fun showsAds(): Boolean {
        // Ads are shown only on devices that are not tablets.
        return !DeviceDetails.isTablet(context)
    }

    companion object {
        const val ARG_FRAGMENT_POSITION = "arg_fragment_position"
        /**
         * The position is stored in the arguments so that it survives fragment recreation;
         * onCreateView reads it to choose the content URL.
         */
        @JvmStatic fun newInstance(position: Int): RecommendationsResultFragment {
            val fragment = RecommendationsResultFragment()
            val args = Bundle()
            args.putInt(ARG_FRAGMENT_POSITION, position)
            fragment.setArguments(args)
            return fragment
        }
    }
}
