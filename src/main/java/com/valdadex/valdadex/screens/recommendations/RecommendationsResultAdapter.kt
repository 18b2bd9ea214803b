/*
 * Feeds a RecyclerView with a mix of item listing cells and ad slots for a recommendations list.
 * determineCells appends listings to itemListings and builds itemTypes, a parallel list of
 * ResultsFragmentCell entries whose type picks the view (10 grid, 11 list, 12 ad) and whose
 * indexInSameType points into itemListings or numbers the ad. Item count, view type, binding and
 * stable ids all read itemTypes. Listing cells are registered with a shared countdown controller
 * when created or bound, and deregistered when recycled. Ad containers are requested from the
 * AdsManager on bind, cached by ad index, and paused or resumed as ad views leave or enter the
 * window.
 */
package com.valdadex.valdadex.screens.recommendations

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.evdelix.toolkit.logging.RLog
import com.valdadex.valdadex.components.ads.AdContainer
import com.valdadex.valdadex.components.ads.ValdadexAdView
import com.valdadex.valdadex.components.cell.ItemListingGridCell
import com.valdadex.valdadex.components.cell.ItemListingListCell
import com.valdadex.valdadex.managers.AdsManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.results.ResultsFragmentCell
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.util.ValdadexViewHolder

// View types: 10 = grid cell, 11 = list cell, 12 = ad
class RecommendationsResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val adUnitId: String = "YOUR_AD_UNIT_ID"

    val itemListings: ArrayList<ItemListing> = arrayListOf()
    val itemTypes: ArrayList<ResultsFragmentCell> = arrayListOf()
    var onClickListener: View.OnClickListener? = null
    /**
     * One controller is started when the adapter is built. Cells are registered under PARENT_NAME
     * so the same key can deregister them on recycle.
     */
    private val countDownController: CountDownController = CountDownController("PicksForYouList").apply { start() }
    /**
     * Keyed by ad index, so an ad slot scrolled back into view reuses its container instead of
     * requesting a new one.
     */
    private val adContainers: SparseArray<AdContainer> = SparseArray<AdContainer>()
    var contentUrl: String = ""
    /**
     * Running ad counter across determineCells calls. clear() does not reset it.
     */
    private var adsCount: Int = 0
    var adsManager: AdsManager? = null
    /**
     * Each listing cell receives location when bound, so a change rebinds every row.
     */
    var location: LatLng? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    companion object {
        const val PARENT_NAME = "picks_for_you"
    }

    /**
     * viewType comes from getItemViewType, which is the type of the ResultsFragmentCell at that
     * position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            10 -> {
                val resultsFragmentCell = ItemListingGridCell(parent.context)
                resultsFragmentCell.setOnClickListener(onClickListener)
                countDownController.register(PARENT_NAME, resultsFragmentCell)
                return ValdadexViewHolder(resultsFragmentCell)
            }
            11 -> {
                val resultsFragmentCell = ItemListingListCell.convertBase(null, parent.context)
                resultsFragmentCell.setOnClickListener(onClickListener)
                countDownController.register(PARENT_NAME, resultsFragmentCell)
                return ValdadexViewHolder(resultsFragmentCell)
            }
            12 -> {
                return ValdadexViewHolder(ValdadexAdView(parent.context))
            }
            else -> {
                // An unknown type still gets an empty View so the RecyclerView has a holder to
                // place.
                RLog.e("Unknown view type", viewType)
                return ValdadexViewHolder(View(parent.context))
            }
        }
    }

    /**
     * Binding takes two steps. The position selects itemTypes[position], whose indexInSameType
     * then selects the listing. For example, if itemTypes[3] is (10, 2), itemListings[2] goes into
     * a grid cell.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val resultsFragmentCell = itemTypes.get(position)
        when (resultsFragmentCell.type) {
            10 -> {
                val gridCell = ValdadexViewHolder.getView(holder) as ItemListingGridCell
                gridCell.setOnClickListener(onClickListener)
                countDownController.register(PARENT_NAME, gridCell)
                val item = itemListings.get(resultsFragmentCell.indexInSameType)
                gridCell.setItemListing(item, ItemListingSource.PICKS_FOR_YOU, location)
                gridCell.showMarkedAsNew()
            }
            11 -> {
                val listCell = ValdadexViewHolder.getView(holder) as ItemListingListCell
                listCell.setOnClickListener(onClickListener)
                countDownController.register(PARENT_NAME, listCell)
                listCell.setOnClickListener(onClickListener)
                val item = itemListings.get(resultsFragmentCell.indexInSameType)
                listCell.setItemListing(item, true, true, ItemListingSource.PICKS_FOR_YOU, location)
                listCell.showMarkedAsNew()
            }
            12 -> {
                val adView = ValdadexViewHolder.getView(holder) as ValdadexAdView
                var container: AdContainer? = adContainers.get(resultsFragmentCell.indexInSameType)
                // A container is requested when none is cached for this ad index or its view is
                // gone, and only if adsManager is set. Otherwise the slot keeps whatever it shows.
                if ((null == container || null == container.view) && null != adsManager) {
                    container = adsManager!!.requestContainer(adView.context, contentUrl, adUnitId)
                    adContainers.put(resultsFragmentCell.indexInSameType, container)
                }
                container?.let {
                    // setContainer is skipped when the view already holds this ad index, so
                    // rebinding the same slot does not reload it.
                    if (adView.position != resultsFragmentCell.indexInSameType) {
                        adView.position = resultsFragmentCell.indexInSameType
                        adView.setContainer(it)
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Holders without a view have nothing to deregister.
        if (ValdadexViewHolder.getView<View>(holder) == null) {
            return
        }

        when (holder.itemViewType) {
            10 -> {
                val gridCell = ValdadexViewHolder.getView(holder) as ItemListingGridCell
                countDownController.deregister(PARENT_NAME, gridCell)
            }
            11 -> {
                val listCell = ValdadexViewHolder.getView(holder) as ItemListingListCell
                countDownController.deregister(PARENT_NAME, listCell)
                // Only list cells get cleanup on recycle.
                listCell.cleanup()
            }
            else -> {
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == 12) {
            (ValdadexViewHolder.getView(holder) as ValdadexAdView).resume()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == 12) {
            (ValdadexViewHolder.getView(holder) as ValdadexAdView).pause()
        }
    }

    override fun getItemCount(): Int {
        return itemTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        return itemTypes.get(position).type
    }

    /**
     * A listing uses its own id, while an ad uses its negated index, so ad 2 maps to -2.
     */
    override fun getItemId(position: Int): Long {
        val cell = itemTypes.get(position)
        return when (cell.type) {
            10, 11 -> {
                val item = itemListings[cell.indexInSameType]
                return item.id.toLong()
            }
            12 -> {
                return (0 - cell.indexInSameType).toLong()
            }
            else -> {
                0L
            }
        }
    }

    /**
     * This does not notify the RecyclerView. It also leaves adsCount and adContainers unchanged.
     */
    fun clear() {
        itemListings.clear()
        itemTypes.clear()
    }

    /**
     * The caller must supply cells whose indexInSameType values match positions in the combined
     * itemListings.
     */
    fun add(itemListings: List<ItemListing>, cells: List<ResultsFragmentCell>) {
        this.itemListings.addAll(itemListings)
        itemTypes.addAll(cells)
        notifyDataSetChanged()
    }

    /**
     * Trace: with 4 listings already held and 3 new ones in grid mode, position is 4 and
     * end_position is 7. If shouldPresentAdAtPosition(5, spanCount) is true, the loop appends
     * grid(4), then ad(adsCount), grid(5), grid(6). Each ad goes before its listing.
     */
    fun determineCells(itemListings: List<ItemListing>, isUsingGrid: Boolean, spanCount: Int, showsAds: Boolean) {
        val position = this.itemListings.size

        this.itemListings.addAll(itemListings)

        val end_position = this.itemListings.size

        // This only presizes the list. It counts ads over all listings so far, not just the new
        // ones.
        itemTypes.ensureCapacity(end_position + (if (adsManager != null) adsManager!!.numberOfAdsForListings(end_position, spanCount) else 0))

        for (i in position until end_position) {
            if (showsAds && adsManager != null && adsManager!!.shouldPresentAdAtPosition(i, spanCount)) {
                itemTypes.add(ResultsFragmentCell(12, adsCount++))
            }

            itemTypes.add(ResultsFragmentCell(if (isUsingGrid) 10 else 11, i))
        }

        notifyDataSetChanged()
    }

    /**
     * Marks every listing with a matching id, duplicates included, and issues no notify call.
     */
    fun favoriteItem(id: Int) {
        val search = itemListings.size
        if (search > 0) {
            for (i in 0 until search) {
                if (itemListings.get(i).id == id) {
                    itemListings.get(i).setFavourite(true, true)
                }
            }
        }
    }
}
