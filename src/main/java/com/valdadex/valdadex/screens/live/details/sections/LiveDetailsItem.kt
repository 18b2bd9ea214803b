/*
 * Renders a live event's summary card as a Groupie grid cell. The card shows the title, a
 * collapsible description, the start date and time, a share action, and either an item count or an
 * empty-state message. Every bind reads the event's fields again. The empty message depends on the
 * event's state at the time from ServiceManager, so rebinding after the start changes which
 * message is shown.
 */
package com.valdadex.valdadex.screens.live.details.sections

import android.view.View
import androidx.core.view.isVisible
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemLiveDetailsBinding
import com.valdadex.valdadex.models.live.LiveEvent
import com.valdadex.valdadex.models.live.LiveEventState
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.xwray.groupie.viewbinding.BindableItem

class LiveDetailsItem(
    private val spanSize: Int,
    private val liveEvent: LiveEvent,
    private val onShare: () -> Unit
) : BindableItem<ItemLiveDetailsBinding>() {
    override fun initializeViewBinding(view: View): ItemLiveDetailsBinding {
        return ItemLiveDetailsBinding.bind(view)
    }

    override fun bind(viewBinding: ItemLiveDetailsBinding, position: Int) {
        // Bind returns before touching any view when RealmUtils.isValid rejects the event, so a
        // recycled view keeps showing what it held before.
        if (!RealmUtils.isValid(liveEvent)) {
            return
        }

        viewBinding.apply {
            // The listener is set again on every bind, so a reused view always calls this item's
            // onShare.
            textLiveDetailsShare.setPreventDoubleClickListener { onShare() }

            textLiveDetailsTitle.text = liveEvent.title
            textLiveDetailsStartDescription.setCollapsibleText(liveEvent.description)
            textLiveDetailsStartDate.text = ValdadexFormatter.getLiveEventDate(liveEvent.start)
            textLiveDetailsStartTime.text = ValdadexFormatter.getTime(liveEvent.start)

            // Exactly one of the two texts is visible. With 3 items only the count shows; with 0
            // only the empty message shows. The count text is still filled in while it is hidden.
            val itemCount = liveEvent.items.size
            textLiveDetailsItems.isVisible = itemCount > 0
            textLiveDetailsItems.text = root.resources.getString(R.string.live_item_count, itemCount)
            textLiveDetailsEmpty.isVisible = itemCount == 0
            textLiveDetailsEmpty.text =
                when (liveEvent.getState(ServiceManager.getInstance().getSyncedTime())) {
                    LiveEventState.COMING -> root.resources.getString(R.string.live_items_empty_not_started)
                    else -> root.resources.getString(R.string.live_items_empty_started)
                }
        }
    }

    override fun getSpanSize(spanCount: Int, position: Int) = spanSize

    override fun getLayout() = R.layout.item_live_details
}
