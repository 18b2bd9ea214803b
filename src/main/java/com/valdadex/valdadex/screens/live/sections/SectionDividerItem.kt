/*
 * Supplies a static divider row from the item_section_divider layout; the item holds no state.
 */
package com.valdadex.valdadex.screens.live.sections

import android.view.View
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemSectionDividerBinding
import com.xwray.groupie.viewbinding.BindableItem

class SectionDividerItem :
    BindableItem<ItemSectionDividerBinding>() {

    override fun getLayout() = R.layout.item_section_divider

    override fun initializeViewBinding(view: View) = ItemSectionDividerBinding.bind(view)

    /**
     * There is nothing to bind, since the layout carries no per-item data.
     */
    override fun bind(binding: ItemSectionDividerBinding, position: Int) = Unit
}
