/*
 * Row that shows a fixed divider spacing layout and carries no data, so bind has nothing to
 * update.
 */
package com.valdadex.valdadex.screens.category.components

import com.valdadex.valdadex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class DividerSpacingItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_list_divider_spacing

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
