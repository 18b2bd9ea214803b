/*
 * Configures a one-card-per-page start-page carousel on top of PagerBaseItem. Scrollbars appear
 * only when there is more than one card, and swipes snap to a single card.
 */
package com.valdadex.valdadex.screens.start.sections

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.databinding.ItemStartPagePagerBinding
import com.xwray.groupie.viewbinding.GroupieViewHolder

class PagerItem(
    pagerLayoutManager: RecyclerView.LayoutManager,
    title: String,
    onTitleClick: (() -> Unit)? = null,
    items: List<PopCatItem>
) : PagerBaseItem(pagerLayoutManager, title, onTitleClick, items) {
    override val showScrollbars = items.size > 1
    override val itemsPerPage = 1

    override fun createViewHolder(itemView: View): GroupieViewHolder<ItemStartPagePagerBinding> {
        return super.createViewHolder(itemView).apply {
            binding.recyclerStartPage.run {
                // The snap helper is attached once per created view holder rather than in bind, so
                // a recycled row never gets a second helper.
                PagerSnapHelper().attachToRecyclerView(this)
            }
        }
    }
}
