/*
 * Lays out item listings for a RecyclerView as a flat list of rows, each an IndexPair whose first
 * value is the view type and whose second is an index into the listings or an ad slot number.
 * addItemListings appends listings and builds their rows, putting an ad row before a listing
 * wherever the container provider reports the position in range. Binding then looks up the
 * listing, or requests and caches an ad container per slot. Listing views register with the timer
 * on create and bind and unregister on recycle, while ad views resume on attach and pause on
 * detach.
 */
package app.fetch

import ads.FunFactAdView
import ads.HybridBannerAd
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackingScreen
import app.core.ItemViewHolder
import app.core.KeyboardCacheTimer
import app.log.AppLogger
import app.search.IndexPair
import com.valdadex.valdadex.components.cell.ItemListingGridCell
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import push.RequestContainerProvider
import ui.listing.ItemListingView

/**
 * View types: 10 is a grid cell, 11 a gallery row, 12 an ad container.
 */
class FavouriteSellersAdapter(
    private val countDownController: KeyboardCacheTimer
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val SPAN_COUNT = 8
    }

    /**
     * Listings in arrival order; for types 10 and 11 a row's second value indexes here.
     */
    private val itemListings = ArrayList<ItemListing>()
    /**
     * Within this class rows are only appended, or all removed by clearItems.
     */
    val rows = ArrayList<IndexPair>()

    private var containerProvider: RequestContainerProvider? = null
    private var clickListener: View.OnClickListener? = null
    /**
     * Ad rows created so far, which gives each new ad row its slot number; clearItems does not
     * reset it, so slots keep counting up after a clear.
     */
    private var headerCount = 0
    private var sectionTitle = ""
    /**
     * Containers cached by slot, so rebinding an ad row reuses its container; nothing here removes
     * entries.
     */
    private val containers = SparseArray<HybridBannerAd?>()

    init {
        countDownController.start()
    }

    override fun getItemCount() = rows.size

    /**
     * Listing rows use the listing id, and ad rows use the negated slot number, so slot 3 gives
     * -3.
     */
    override fun getItemId(position: Int): Long {
        val pair = rows[position]
        return when (pair.first) {
            10 -> itemListings[pair.second].id.toLong()
            11 -> itemListings[pair.second].id.toLong()
            12 -> (-pair.second).toLong()
            else -> 0L
        }
    }

    override fun getItemViewType(position: Int): Int {
        return rows[position].first
    }

    fun clearItems() {
        itemListings.clear()
        rows.clear()
    }

    /**
     * Only appends, so a reset needs clearItems first; isNew picks grid cells (10) or gallery rows
     * (11) for the whole batch, and increment goes to the provider's checks.
     */
    fun addItemListings(
        itemListings: List<ItemListing>,
        isNew: Boolean,
        increment: Int,
        withContainers: Boolean,
    ) {
        // New rows index the new listings: with 20 held and 10 added, they point to 20 through 29.
        var position = this.itemListings.size
        this.itemListings.addAll(itemListings)
        val end = this.itemListings.size
        // Pre-sizes rows from the total listing count plus the provider's minimum size; this
        // changes capacity only.
        rows.ensureCapacity(end + (containerProvider?.getMinimumSize(end, increment) ?: 0))
        while (position < end) {
            // A null provider, or withContainers false, adds no ad rows.
            if (withContainers && containerProvider?.isWithinRange(position, increment) == true) {
                rows.add(IndexPair(12, headerCount))
                headerCount++
            }
            rows.add(IndexPair(if (isNew) 10 else 11, position))
            position++
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val pair = rows[position]
        when (pair.first) {

            // The listener and timer registration are reapplied on each bind, so a listener set
            // after the holder was created still reaches it.
            10 -> (ItemViewHolder.cast(holder) as ItemListingGridCell).apply {
                setOnClickListener(clickListener)
                countDownController.register("new_from_your_sellers", this)
                bind(
                    itemListings[pair.second],
                    ItemListingSource.FAVORITE_SELLER_ITEMS,
                    TrackingScreen.FAVOURITE_SELLERS
                )
                updateNewBadge()
            }

            11 -> (ItemViewHolder.cast(holder) as ItemListingView).apply {
                setOnClickListener(clickListener)
                countDownController.register("new_from_your_sellers", this)
                setOnClickListener(clickListener)
                bind(
                    itemListings[pair.second],
                    true,
                    true,
                    ItemListingSource.FAVORITE_SELLER_ITEMS,
                    TrackingScreen.FAVOURITE_SELLERS
                )
                updateLabels()
            }

            12 -> (ItemViewHolder.cast(holder) as FunFactAdView).apply {
                // A missing container, or one without an adView, is replaced by a new request when
                // a provider is set.
                var factContainer = containers[pair.second]
                var requested = false
                if (factContainer?.adView == null) {
                    val provider = containerProvider
                    if (provider != null) {
                        // Uses the title current at this bind.
                        factContainer = provider.requestContainer(context, sectionTitle)
                        containers.put(pair.second, factContainer)
                        requested = true
                    }
                }
                // The container is reassigned when this view last showed a different slot or a new
                // container was requested.
                if (factContainer != null && (requested || this.position != pair.second)) {
                    this.position = pair.second
                    container = factContainer
                }
            }

            else -> {
            }
        }
    }

    /**
     * Ads run only while their view is attached, so off-screen ad views stay paused.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (holder.itemViewType) {
            12 -> (ItemViewHolder.cast(holder) as FunFactAdView).resumeAd()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder.itemViewType) {
            12 -> (ItemViewHolder.cast(holder) as FunFactAdView).pauseAd()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (ItemViewHolder.getViewOrNull(holder) == null) return
        when (holder.itemViewType) {
            // Recycled listing views leave the timer and drop their content; ad views keep their
            // container, which stays cached by slot.
            10 -> (ItemViewHolder.getViewOrNull(holder) as ItemListingGridCell?).let {
                countDownController.unregister("new_from_your_sellers", it)
                it?.reset()
            }

            11 -> (ItemViewHolder.getViewOrNull(holder) as ItemListingView?).let {
                countDownController.unregister("new_from_your_sellers", it)
                it?.clearImage()
            }
        }
    }

    /** View holders. */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            10 -> ItemViewHolder(ItemListingGridCell(parent.context).apply {
                setOnClickListener(clickListener)
                countDownController.register("new_from_your_sellers", this)
            })

            11 -> ItemViewHolder(ItemListingView.from(null, parent.context).apply {
                setOnClickListener(clickListener)
                countDownController.register("new_from_your_sellers", this)
            })

            12 -> ItemViewHolder(FunFactAdView(parent.context))

            else -> {
                // Unknown types get an empty View, which onBindViewHolder leaves untouched.
                AppLogger.log("Unknown view type", viewType)
                ItemViewHolder(View(parent.context))
            }
        }
    }

    /** Header config. */

    fun setHeaderProvider(provider: RequestContainerProvider?) {
        // Read when rows are added, so setting it after addItemListings adds no ad rows for
        // listings already added.
        containerProvider = provider
    }

    var title: String
        get() {
            return sectionTitle
        }
        set(value) {
            sectionTitle = value
        }

    /**
     * Views already bound keep the old listener until they are rebound.
     */
    fun setClickListener(listener: View.OnClickListener?) {
        this.clickListener = listener
    }
}
