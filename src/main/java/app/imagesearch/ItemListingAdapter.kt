/*
 * Binds a fixed list of item listings to a RecyclerView. The gridMode flag, fixed at construction,
 * makes every row either a grid cell or a list view. Each new view is registered with the
 * countdown controller when it is created. Clicks go to one shared callback that receives the
 * clicked view. On recycling, a view is reset or has its image cleared, so old content does not
 * show while it is rebound.
 */
package app.imagesearch

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.TrackingScreen
import app.core.ItemViewHolder
import app.core.KeyboardCacheTimer
import com.valdadex.valdadex.components.cell.ItemListingGridCell
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import ui.listing.ItemListingView

class ItemListingAdapter(
    private val itemListings: List<ItemListing>,
    private val gridMode: Boolean,
    private val countDownController: KeyboardCacheTimer,
    private val onClickListener: (View) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = itemListings.count()

    // 10 = grid cell, 11 = list row
    override fun getItemViewType(position: Int): Int {
        return if (gridMode) {
            10
        } else {
            11
        }
    }

    /**
     * The listing id is used as the row id, so each listing maps to one id.
     */
    override fun getItemId(position: Int): Long {
        return itemListings[position].id.toLong()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Grid cells are reset and list views have their image cleared. The safe casts skip any
        // holder without a matching view.
        if (gridMode) {
            (ItemViewHolder.getViewOrNull(holder) as? ItemListingGridCell)?.reset()
        } else {
            (ItemViewHolder.getViewOrNull(holder) as? ItemListingView)?.clearImage()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The type comes from getItemViewType, so with gridMode false every row takes the list
        // branch.
        return if (viewType == 10) {
            // The registration key is the parent's class name, so all cells created under the same
            // parent class share one key.
            ItemViewHolder(ItemListingGridCell(parent.context).also { itemListingGridCell ->
                countDownController.register(parent.javaClass.toString(), itemListingGridCell)
            })
        } else {
            ItemViewHolder(ItemListingView.from(null, parent.context).also { itemListingView ->
                countDownController.register(parent.javaClass.toString(), itemListingView)
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemListing = itemListings[position]
        if (gridMode) {
            (ItemViewHolder.requireView(holder) as ItemListingGridCell).apply {
                setOnClickListener { onClickListener(it) }
                bind(
                    itemListing,
                    viewSource = ItemListingSource.IMAGE_SEARCH,
                    screenName = TrackingScreen.IMAGE_SEARCH
                )
                // The badge is refreshed after bind, so it reflects the listing just bound.
                updateNewBadge()
            }
        } else {
            (ItemViewHolder.requireView(holder) as ItemListingView).apply {
                // List rows always allow free shipping and show the favourite control, and they
                // are tagged with the image-search source and screen.
                bind(
                    itemListing,
                    freeShippingAllowed = true,
                    showFavorite = true,
                    viewSource = ItemListingSource.IMAGE_SEARCH,
                    screenName = TrackingScreen.IMAGE_SEARCH
                )
                setOnClickListener { onClickListener(it) }
                // The labels are refreshed after bind, so they match the new listing.
                updateLabels()
            }
        }
    }
}
