/*
 * Configures a two-cards-per-page carousel on top of PagerBaseItem. Once per created view holder,
 * the inner list gets equal left and right padding from the spacing_16dp dimension. When
 * scrollbars are shown, a spacing decoration is also added.
 */
package com.valdadex.valdadex.screens.start.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemStartPagePagerBinding
import com.valdadex.valdadex.syi.shipping.components.HorizontalSpaceItemDecoration
import com.xwray.groupie.viewbinding.GroupieViewHolder

class PagerTabletItem(
    pagerLayoutManager: RecyclerView.LayoutManager,
    title: String,
    onTitleClick: (() -> Unit)? = null,
    items: List<PopCatItem>
) : PagerBaseItem(pagerLayoutManager, title, onTitleClick, items) {
    /**
     * With two cards per page, three or more items are needed before there is anything to scroll.
     */
    override val showScrollbars = items.size > 2
    override val itemsPerPage = 2

    override fun createViewHolder(itemView: View): GroupieViewHolder<ItemStartPagePagerBinding> {
        return super.createViewHolder(itemView).apply {
            binding.recyclerStartPage.run {
                val padding =
                    context.resources.getDimensionPixelSize(R.dimen.spacing_16dp)
                setPadding(
                    padding,
                    this.paddingTop,
                    padding,
                    this.paddingBottom
                )

                if (showScrollbars) {
                    // The decoration gets the full padding and half of it, for example 32px and
                    // 16px. It is added here, once per holder, because each addItemDecoration call
                    // stacks another decoration.
                    addItemDecoration(HorizontalSpaceItemDecoration(padding, padding / 2))
                }
            }
        }
    }
}
