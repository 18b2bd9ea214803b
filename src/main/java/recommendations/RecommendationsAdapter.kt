/*
 * Shows recommended item listings in a RecyclerView, with ad slots mixed in between them. Each row
 * in items is an IndexPair of a view type and an index: for types 10 (grid cell) and 11 (list
 * cell) the index points into itemListings, and for type 12 (ad slot) it is an ad index used as
 * the key into adViews. addItemListings appends listings and their rows, and binding resolves each
 * row through that pair. Listing views are registered with countDownController under
 * "picks_for_you" when created or bound, and unregistered when recycled. Ad views are paused and
 * resumed as they leave and enter the window.
 */
package recommendations

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.realm.kotlin.Realm
import ads.FunFactAdView
import ads.HybridBannerAd
import app.analytics.TrackingScreen
import app.core.ItemViewHolder
import app.core.KeyboardCacheTimer
import app.log.AppLogger
import app.realm.util.safeWrite
import app.search.IndexPair
import push.Clock
import push.RequestContainerProvider
import com.google.android.gms.maps.model.LatLng
import com.valdadex.valdadex.components.cell.ItemListingGridCell
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import ui.listing.ItemListingView

class RecommendationsAdapter(
    private val serverTimeProvider: Clock,
    private val countDownController: KeyboardCacheTimer,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows refer to listings by their index here, so entries must not be reordered or removed
     * without rebuilding items as well.
     */
    val itemListings: ArrayList<ItemListing> = ArrayList<ItemListing>()
    val items: ArrayList<IndexPair> = ArrayList<IndexPair>()
    /**
     * Cached ad containers, keyed by the ad index stored in type-12 rows, so a slot reuses its
     * container when it is bound again.
     */
    private val adViews = SparseArray<HybridBannerAd>()

    /**
     * Running count of ad rows inserted so far, used as the ad index of the next ad row;
     * clearItems does not reset it.
     */
    private var headerCount: Int = 0

    /**
     * While null, addItemListings inserts no ad rows and ad slots get no container.
     */
    var adLoader: RequestContainerProvider? = null

    init {
        // Started once at construction; views join and leave it through register and unregister
        // calls in the binding methods.
        countDownController.start()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        val item = items[position]

        // Listing rows use the listing's id; an ad row with ad index 3 gets id -3; any other type
        // returns 0.
        val id = when (item.first) {
            // grid and list cells
            10,
            11,
            -> itemListings[item.second].id

            // ad slots get negative ids
            12 -> -item.second
            else -> return 0L
        }

        return id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].first
    }

    /**
     * Passed to requestContainer when an ad slot needs a new container.
     */
    var pageName: String = ""
    /**
     * Assigning a value rebinds every row through notifyDataSetChanged.
     */
    var location: LatLng? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (itemType, itemPosition) = items[position]
        when (itemType) {
            10 -> {
                val viewHolder = ItemViewHolder.requireView(holder) as ItemListingGridCell
                viewHolder.setOnClickListener(clickListener)

                // Registered again on bind because onViewRecycled unregisters the view, so a
                // recycled view shown at a new position rejoins the timer.
                countDownController.register("picks_for_you", viewHolder)

                val itemListing = itemListings[itemPosition]
                viewHolder.bind(itemListing, ItemListingSource.PICKS_FOR_YOU, TrackingScreen.PICKS_FOR_YOU)
                viewHolder.updateNewBadge()
            }

            11 -> {
                val viewHolder = ItemViewHolder.requireView(holder) as ItemListingView
                viewHolder.setOnClickListener(clickListener)

                countDownController.register("picks_for_you", viewHolder)

                viewHolder.setOnClickListener(clickListener)

                val itemListing = itemListings[itemPosition]

                viewHolder.bind(itemListing, true, true, ItemListingSource.PICKS_FOR_YOU, TrackingScreen.PICKS_FOR_YOU)
                viewHolder.updateLabels()
            }

            12 -> {
                val viewHolder = ItemViewHolder.requireView(holder) as FunFactAdView

                // Null when this ad index has no cached container yet.
                var adView = adViews[itemPosition]

                // request a new container when none is cached or it holds no ad view yet
                if (adView?.adView == null) {
                    val adLoader = adLoader

                    if (adLoader != null) {
                        adView = adLoader.requestContainer(viewHolder.context, pageName)
                        adViews.put(itemPosition, adView)
                    }
                }

                // Sets the container only when the holder last showed a different ad index, so
                // rebinding the same slot leaves its container in place.
                if (adView != null && viewHolder.position != itemPosition) {
                    viewHolder.position = itemPosition
                    viewHolder.setContainer(adView)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unknown type is logged and gets a blank View, so RecyclerView still receives a
        // holder.
        val viewHolder = when (viewType) {
            10 -> {
                val cell = ItemListingGridCell(parent.context)
                cell.setOnClickListener(clickListener)
                countDownController.register("picks_for_you", cell)
                ItemViewHolder(cell)
            }

            11 -> {
                val listing = ItemListingView.from(null, parent.context)
                listing.setOnClickListener(clickListener)
                countDownController.register("picks_for_you", listing)
                ItemViewHolder(listing)
            }

            12 -> {
                val cell = FunFactAdView(parent.context)
                ItemViewHolder(cell)
            }
            else -> {
                AppLogger.logger.error("Unknown view type", viewType)
                ItemViewHolder(View(parent.context))
            }
        }

        return viewHolder
    }

    /**
     * Ads run only while their slot is attached; onViewDetachedFromWindow pauses them again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == 12) {
            val viewHolder = ItemViewHolder.requireView(holder) as FunFactAdView
            viewHolder.resumeAd()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == 12) {
            val viewHolder = ItemViewHolder.requireView(holder) as FunFactAdView
            viewHolder.pauseAd()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Holders without an item view are skipped.
        ItemViewHolder.getViewOrNull(holder) ?: return
        when (holder.itemViewType) {
            10 -> {
                val itemHolder = ItemViewHolder.getViewOrNull(holder) as ItemListingGridCell?
                countDownController.unregister("picks_for_you", itemHolder)
                itemHolder?.reset()
            }
            11 -> {
                val itemHolder = ItemViewHolder.getViewOrNull(holder) as ItemListingView?
                countDownController.unregister("picks_for_you", itemHolder)
                itemHolder?.clearImage()
            }
            else -> {
            }
        }
    }

    /**
     * Read when views are created and on every bind, so a change reaches existing rows only when
     * they are bound again.
     */
    var clickListener: View.OnClickListener? = null

    /**
     * Starts at the old listing count, so only the new listings get rows; isGrid sets the type of
     * these new rows only. With 4 existing listings and 4 added, if isWithinRange is true only at
     * 6, the new rows are 4, 5, ad, 6, 7. Ad rows are checked only when isEndless is true.
     */
    fun addItemListings(itemListings: List<ItemListing>, isGrid: Boolean, span: Int, isEndless: Boolean) {
        var itemPosition = this.itemListings.size

        this.itemListings.addAll(itemListings)

        val list = this.itemListings

        var count = list.size

        // Only a capacity hint for items; the loop decides the actual rows.
        count += adLoader?.getMinimumSize(count, span) ?: 0

        items.ensureCapacity(count)

        while (itemPosition < list.size) {
            if (isEndless && adLoader?.isWithinRange(itemPosition, span) == true) {
                items += IndexPair(12, headerCount)
                headerCount += 1
            }

            items += IndexPair(
                if (isGrid) {
                    10
                } else {
                    11
                },
                itemPosition,
            )

            itemPosition += 1
        }

        notifyDataSetChanged()
    }

    /**
     * Inside one safeWrite block, marks every listing whose id matches as a favourite, passing the
     * block's receiver to setFavourite. It does not notify the RecyclerView.
     */
    suspend fun markFavourite(id: Int, realm: Realm) {
        safeWrite(realm) {
            for (entry in itemListings.indices) {
                val listing = itemListings[entry]

                if (listing.id == id) {
                    listing.setFavourite(this, true, serverTimeProvider)
                }
            }
        }
    }

    /**
     * Does not notify the RecyclerView and leaves adViews and headerCount as they are; the next
     * addItemListings call refreshes the list.
     */
    fun clearItems() {
        itemListings.clear()
        items.clear()
    }

    companion object
}
