/*
 * Renders a tappable row from the item_live_info_header layout that carries no data of its own and
 * reports each tap through the onClick callback.
 */
package com.valdadex.valdadex.screens.live.sections

import android.view.View
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemLiveInfoHeaderBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.xwray.groupie.viewbinding.BindableItem

class LiveComingFooterItem(private val onClick: () -> Unit) : BindableItem<ItemLiveInfoHeaderBinding>() {
    override fun bind(viewBinding: ItemLiveInfoHeaderBinding, position: Int) {
        // The whole row is the click target, and the callback takes no arguments, so the caller
        // decides what the tap means.
        viewBinding.root.setPreventDoubleClickListener { onClick() }
    }

    override fun getLayout() = R.layout.item_live_info_header

    override fun initializeViewBinding(view: View) = ItemLiveInfoHeaderBinding.bind(view)
}
