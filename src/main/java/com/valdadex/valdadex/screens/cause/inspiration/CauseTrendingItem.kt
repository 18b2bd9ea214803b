/*
 * Binds one trending cause to an image-and-text list row, showing its logo, its name and its total
 * raised as a number with a unit. Tapping the row passes the cause slug, not its name, to the
 * click callback that the caller supplies.
 */
package com.valdadex.valdadex.screens.cause.inspiration

import android.view.View
import app.core.TimeFormatter
import app.extensions.setDebouncedClickAction
import resources.R
import databinding.ImageTextBinding
import com.bumptech.glide.k_2
import items.BindingItem

class CauseTrendingItem(
    private val glide: k_2,
    private val data: TrendingCauseData,
    private val onClick: (String) -> Unit,
) : BindingItem<ImageTextBinding>() {

    companion object {
        /**
         * Forwards its arguments to the constructor unchanged.
         */
        fun create(
            glide: k_2,
            trendingCauseData: TrendingCauseData,
            onClick: (String) -> Unit,
        ) = CauseTrendingItem(glide, trendingCauseData, onClick)
    }

    override fun getLayoutId() = R.layout.item_trending_cause

    override fun createViewBinding(view: View) = ImageTextBinding.bind(view)

    /**
     * Each bind overwrites the image, both texts and the click action, so a recycled row keeps
     * nothing from the cause it showed before.
     */
    override fun bind(viewBinding: ImageTextBinding, position: Int) {
        glide.t(data.logoUrl).D0(viewBinding.image)
        viewBinding.titleText.text = data.name
        viewBinding.detailText.text = TimeFormatter.formatNumberWithUnit(data.totalRaised)
        viewBinding.root.setDebouncedClickAction { onClick(data.slug) }
    }
}
