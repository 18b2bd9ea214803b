/*
 * Row that only inflates a spacing layout; it holds no data, so bind leaves the view as it is.
 */
package com.valdadex.valdadex.screens.category.components

import com.valdadex.valdadex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class BottomSpacingItem : Item<GroupieViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.item_list_bottom_spacing
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

    }
}
