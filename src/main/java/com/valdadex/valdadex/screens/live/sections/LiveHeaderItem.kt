/*
 * Shows the item_live_header layout as a list row with no bound data and forwards every tap on it
 * to the supplied onClick callback.
 */
package com.valdadex.valdadex.screens.live.sections

import android.view.View
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemLiveHeaderBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.xwray.groupie.viewbinding.BindableItem

class LiveHeaderItem(
    private val onClick: () -> Unit
) : BindableItem<ItemLiveHeaderBinding>() {

    override fun bind(binding: ItemLiveHeaderBinding, position: Int) {
        // Only the click listener is set here, so rebinding a recycled view just replaces the
        // previous listener.
        binding.root.setPreventDoubleClickListener { onClick() }
    }

    override fun getLayout(): Int {
        return R.layout.item_live_header
    }

    override fun initializeViewBinding(view: View): ItemLiveHeaderBinding {
        return ItemLiveHeaderBinding.bind(view)
    }
}
