/*
 * Shows a section title in a live list, choosing the string for the given LiveEventState and
 * showing the live icon only for the LIVE section.
 */
package com.valdadex.valdadex.screens.live.sections

import android.view.View
import androidx.core.view.isVisible
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemLiveSectionHeaderBinding
import com.valdadex.valdadex.models.live.LiveEventState
import com.xwray.groupie.viewbinding.BindableItem

class LiveSectionHeaderItem(
    private val state: LiveEventState
) : BindableItem<ItemLiveSectionHeaderBinding>() {

    override fun bind(binding: ItemLiveSectionHeaderBinding, position: Int) {
        binding.headerLive.text = binding.root.context.getString(
            when (state) {
                LiveEventState.LIVE -> R.string.live_now_title
                LiveEventState.COMING -> R.string.live_coming_title
                LiveEventState.ENDED -> R.string.live_ended_title
                LiveEventState.UNKNOWN -> -1
            }
        )
        // Hiding the icon for non-live sections triggers LiveIconView's visibility callback, which
        // stops its colour loop while it is in live mode.
        binding.liveIcon.isVisible = state == LiveEventState.LIVE
    }

    override fun getLayout() = R.layout.item_live_section_header

    override fun initializeViewBinding(view: View) = ItemLiveSectionHeaderBinding.bind(view)
}
