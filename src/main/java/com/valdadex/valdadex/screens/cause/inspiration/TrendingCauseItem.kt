/*
 * Groupie list row for one trending cause. bind fills the logo, name and formatted total raised
 * from its data, and taps report the cause's slug to the caller. The layout id and the binding
 * class must match so the bound views exist.
 */
package com.valdadex.valdadex.screens.cause.inspiration

import android.view.View
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemTrendingCauseBinding
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.xwray.groupie.viewbinding.BindableItem

class TrendingCauseItem(
    private val glide: RequestManager,
    private val data: TrendingCauseData,
    private val onClick: (String) -> Unit
) : BindableItem<ItemTrendingCauseBinding>() {

    override fun bind(viewBinding: ItemTrendingCauseBinding, position: Int) {
        glide.load(data.logoUrl)
            .into(viewBinding.logoImage)

        viewBinding.nameText.text = data.name
        viewBinding.totalRaisedText.text = ValdadexFormatter.buildPriceString(data.totalRaised)

        // Only the slug goes to onClick, so the caller must find the cause by it.
        viewBinding.root.setPreventDoubleClickListener {
            onClick(data.slug)
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_trending_cause
    }

    override fun initializeViewBinding(view: View): ItemTrendingCauseBinding {
        return ItemTrendingCauseBinding.bind(view)
    }

    companion object {
        /**
         * Forwards its arguments to the constructor unchanged.
         */
        fun create(
            glide: RequestManager,
            trendingCauseData: TrendingCauseData,
            onClick: (String) -> Unit
        ): TrendingCauseItem {
            return TrendingCauseItem(glide, trendingCauseData, onClick)
        }
    }
}
