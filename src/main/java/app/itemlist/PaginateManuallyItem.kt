package app.itemlist

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.ProgressButtonBinding
import app.extensions.dpToPx
import app.extensions.setDebouncedClickAction
import items.BindingItem
import kotlin.math.max
import resources.R

class PaginateManuallyItem(
    private var fetchedListingsText: String,
    private var isLoading: Boolean,
    private var isVisible: Boolean,
    private val onClick: () -> Unit,
) : BindingItem<ProgressButtonBinding>() {
    override fun getLayout(): Int {
        return R.layout.item_paginate_manually
    }
    private var bottomMargin = 0

    override fun initializeViewBinding(view: View): ProgressButtonBinding {
        return ProgressButtonBinding.bind(view)
    }

    /**
     * Only a PaginateManuallyData payload changes the stored state; any other payload still
     * reaches super.update.
     */
    override fun update(listingData: Any?) {
        when (listingData) {
            is PaginateManuallyData -> {
                fetchedListingsText = listingData.fetchedListingsText
                isLoading = listingData.isLoading
                isVisible = listingData.isVisible
                bottomMargin = listingData.bottomMargin
            }
        }
        super.update(listingData)
    }

    override fun bind(viewBinding: ProgressButtonBinding, position: Int) {
        viewBinding.title.isVisible = isVisible
        viewBinding.loadedCount.text = fetchedListingsText
        viewBinding.loadedCount.isVisible = isVisible
        // The spinner and the load-more button never show together, and both hide when the item is
        // not visible.
        viewBinding.loadingSpinner.isVisible = isLoading && isVisible
        viewBinding.loadMoreButton.isVisible = !isLoading && isVisible
        viewBinding.loadMoreButton.setDebouncedClickAction {
            onClick()
        }
        // Bottom padding never drops below 16dp; a bottomMargin of 0 still gives 16.dpToPx()
        // pixels.
        viewBinding.root.setPadding(0, 0, 0, max(bottomMargin, 16.dpToPx()))
    }
}
