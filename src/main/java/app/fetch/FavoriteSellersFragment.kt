/*
 * Shows a paged, pull-to-refresh list of item listings as a grid or a single column, driven by a
 * view model. onCreateView builds the layout manager with a progress footer, wires the adapter,
 * item clicks and a scroll listener that requests more pages, then applies the grid/list
 * preference and subscribes to state. Loading state shows or hides the footer and ends the refresh
 * spinner, and each change of the increment field pushes the current listings into the adapter. A
 * swipe empties the adapter and asks the view model for a fresh fetch.
 */
package app.fetch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valdadex.valdadex.util.GridViewPool
import app.device.ScreenMetrics
import app.extensions.toColorInt2
import app.layout.ViewPaddingHelper
import app.prefs2.PrefStore
import app.resources2.R
import app.search.IndexPair
import app.ui.binding.PullToRefreshListBinding
import com.valdadex.valdadex.components.cell.ItemListingGridCell
import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import layout.param.FrameParamBuilder
import push.RequestContainerProvider
import push.WishlistManager
import ui.listing.ItemListingView

@AndroidEntryPoint
class FavoriteSellersFragment : HiltBaseDialogFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    ValdadexGridLayoutManager.SpanCallback {

    private val viewModel by viewModels<FavouriteSellersViewModel>()

    /**
     * Read once when the fragment is constructed, so a changed preference only applies to a new
     * instance; defaults to grid.
     */
    private val gridView: Boolean = PrefStore.BooleanPref("grid_view", true).get()
    private lateinit var layoutManager: ValdadexGridLayoutManager

    @Inject
    lateinit var trackingHelper: WishlistManager

    @Inject
    lateinit var adapter: FavouriteSellersAdapter

    @Inject
    lateinit var adsManager: RequestContainerProvider

    private var binding: PullToRefreshListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PullToRefreshListBinding.inflate(inflater, container, false).apply {
        val context = requireContext()
        // The span count given here is overwritten by configureLayoutManager at the end of
        // onCreateView, which sets 1 in list mode.
        layoutManager = ValdadexGridLayoutManager(
            context,
            ValdadexGridLayoutManager.calculateSpanCount(),
            1,
            false,
            8f
        ).apply {
            // Lets the layout manager ask isFullSpan below which rows take the whole width.
            setSpanCallback(this@FavoriteSellersFragment)
            setAdjacentPrefetchItemCount(10)
            setSpacing(8f, 32f)
        }
        val progressBar = ProgressBar(this@FavoriteSellersFragment.context)
        progressBar.isIndeterminate = true
        progressBar.indeterminateDrawable.setTint(R.color.progress_tint.toColorInt2(progressBar.context))
        // Footer spinner whose visibility is later set by onLoading and onRefresh.
        layoutManager.setFooter(
            progressBar,
            FrameParamBuilder.create().wrapContent().margin(R.dimen.list_footer_margin).build()
        )
        recyclerView.layoutManager = layoutManager
        adapter.setSectionTitle("https://www.marketplace.example/favourite-sellers")
        adapter.setHeaderProvider(this@FavoriteSellersFragment.adsManager)
        // Clicks on any view other than the two listing cell types are ignored.
        adapter.setClickListener { view ->
            val itemListing = when (view) {
                is ItemListingGridCell -> view.itemListing
                is ItemListingView -> view.listing
                else -> return@setClickListener
            }
            ItemListingActivity.openItem(requireActivity(), itemListing, ItemListingSource.FAVORITE_SELLER_ITEMS)
        }

        // The RecyclerView holds this wrapped adapter, which is the one updateItems notifies.
        recyclerView.adapter = layoutManager.wrapAdapter(adapter,true)
        if(activity is GridViewPool.Provider) {
            (activity as GridViewPool.Provider).onAttached(recyclerView)
        }
        recyclerView.setHasFixedSize(true)

        recyclerView.addItemDecoration(layoutManager.itemDecoration)
        recyclerView.addOnScrollListener(refreshLayout.wrapScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val gridLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Request the next page once the end of the list is close
                if ((gridLayoutManager.findLastVisibleItemPosition() + 1) >= (adapter.itemCount - 9)) {
                    viewModel.onEvent(Fetch(false))
                }
            }
        }))

        refreshLayout.setOnRefreshListener(this@FavoriteSellersFragment)

        // Must be set before configureLayoutManager and the observers, because both dereference
        // binding with !!.
        binding = this
        configureLayoutManager()
        observeViewModel()
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the view hierarchy is not retained; the observers are tied to
        // viewLifecycleOwner and stop with the view.
        binding = null
    }

    private fun observeViewModel() {
        viewModel.selectLiveData(FavouriteSellersState::isLoading).observe(viewLifecycleOwner) {
            onLoading(it)
        }
        // increment is used only as a trigger; the listings themselves are read from
        // viewModel.state at that moment.
        viewModel.selectLiveData(FavouriteSellersState::increment).observe(viewLifecycleOwner) {
            updateItems()
        }
    }

    private fun updateItems() {
        viewModel.state.itemListings?.let {
            // Ads are requested only when the screen is not a tablet, per shouldShowAds.
            adapter.addItemListings(it, gridView, layoutManager.spanCount,shouldShowAds())
            binding!!.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onRefresh() {
        // Cleared first so the refreshed first page does not land after the old rows; the footer
        // stays hidden until loading state shows it again.
        adapter.clearItems()
        viewModel.onEvent(Fetch(true))
        layoutManager.setFooterVisibility(View.GONE)
    }

    private fun onLoading(isLoading: Boolean) = with(binding!!) {
        // The spinner is stopped only once loading has finished, not when it starts.
        if (refreshLayout.isRefreshing && !isLoading) {
            refreshLayout.isRefreshing = false
        }
        layoutManager.setFooterVisibility(if (isLoading) View.VISIBLE else View.GONE)
    }

    private fun configureLayoutManager() {
        layoutManager.spanCount = if (gridView) ValdadexGridLayoutManager.calculateSpanCount() else 1
        when {
            gridView -> {
                layoutManager.setSpacing(8f, 32f)
            }
            else -> {
                // List mode removes vertical padding and uses tighter spacing than the grid.
                ViewPaddingHelper.setVerticalPadding(0, binding!!.recyclerView)
                layoutManager.setSpacing(0f, 1f)
            }
        }
    }

    // Rows of type 12 span the whole grid width
    override fun isFullSpan(position: Int): Boolean {
        // Positions beyond the adapter rows, such as the footer, are never full span.
        if (adapter.rows.size > 0 && adapter.rows.size > position) {
            return (adapter.rows[position] as IndexPair).first == 12
        }
        return false
    }

    private fun shouldShowAds(): Boolean {
        return !ScreenMetrics.isTablet(context)
    }
}
