/*
 * A Groupie row that shows a status text, a subtitle, and either a progress bar or a button that
 * calls onClick. Its display state sits in mutable fields. update overwrites them from a
 * PaginateManuallyData and then calls notifyChanged, so the next bind redraws the row from the new
 * values.
 */
package app.itemlist

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.ProgressButtonBinding
import app.extensions.dpToPx
import app.extensions.setDebouncedClickAction
import com.xwray.groupie.viewbinding.BindableItem
import kotlin.math.max
import resources.R

class PaginateManuallyItem(
    private var fetchedListingsText: String,
    private var isLoading: Boolean,
    private var isVisible: Boolean,
    private val onClick: () -> Unit,
) : BindableItem<ProgressButtonBinding>() {
    override fun getLayout(): Int {
        return R.layout.item_paginate_manually
    }
    /**
     * Stays 0 until an update with PaginateManuallyData sets it.
     */
    private var bottomMargin = 0

    override fun initializeViewBinding(view: View): ProgressButtonBinding {
        return ProgressButtonBinding.bind(view)
    }

    /**
     * Only a PaginateManuallyData payload changes the stored state; any other payload still
     * reaches notifyChanged.
     */
    fun update(listingData: Any?) {
        when (listingData) {
            is PaginateManuallyData -> {
                fetchedListingsText = listingData.fetchedListingsText
                isLoading = listingData.isLoading
                isVisible = listingData.isVisible
                bottomMargin = listingData.bottomMargin
            }
        }
        notifyChanged(listingData)
    }

    override fun bind(viewBinding: ProgressButtonBinding, position: Int) {
        viewBinding.statusText.isVisible = isVisible
        viewBinding.subtitle.text = fetchedListingsText
        viewBinding.subtitle.isVisible = isVisible
        // The progress bar and the button never show together. Loading shows only the progress
        // bar, idle shows only the button, and isVisible false hides both.
        viewBinding.progressBar.isVisible = isLoading && isVisible
        viewBinding.button.isVisible = !isLoading && isVisible
        viewBinding.button.setDebouncedClickAction {
            onClick()
        }
        // Bottom padding takes the larger of the two values, so a bottomMargin of 0 still gives
        // the 16.dpToPx() minimum.
        viewBinding.root.setPadding(0, 0, 0, max(bottomMargin, 16.dpToPx()))
    }
}
