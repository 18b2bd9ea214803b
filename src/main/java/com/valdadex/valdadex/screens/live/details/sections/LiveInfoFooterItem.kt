/*
 * A tappable grid cell that takes spanSize columns and runs onClick on tap. It reuses the
 * live-info header layout and binding, and clears that layout's margins.
 */
package com.valdadex.valdadex.screens.live.details.sections

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemLiveInfoHeaderBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.xwray.groupie.viewbinding.BindableItem

class LiveInfoFooterItem(
    private val spanSize: Int,
    private val onClick: () -> Unit
) : BindableItem<ItemLiveInfoHeaderBinding>() {
    override fun initializeViewBinding(view: View): ItemLiveInfoHeaderBinding {
        return ItemLiveInfoHeaderBinding.bind(view)
    }

    override fun bind(viewBinding: ItemLiveInfoHeaderBinding, position: Int) {
        viewBinding.root.setPreventDoubleClickListener { onClick() }
        val marginLayoutParams =
            viewBinding.root.layoutParams as GridLayoutManager.LayoutParams
        // Margins are zeroed on every bind, which overrides any margins the layout's params carry.
        marginLayoutParams.setMargins(0, 0, 0, 0)
    }

    override fun getSpanSize(spanCount: Int, position: Int) = spanSize

    override fun getLayout() = R.layout.item_live_info_header
}
