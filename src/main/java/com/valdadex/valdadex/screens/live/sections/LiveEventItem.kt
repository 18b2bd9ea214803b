/*
 * Binds one live event's LiveEventItemState to the item_live_event layout in a Groupie list and
 * turns taps into LiveEventAction values passed to the actions callback. The state flags decide
 * which controls show: live events get viewers, air time and a watch-now button, ended events a
 * watch-again button, and coming events the reminder button. Groupie matches items across updates
 * by event id through isSameAs and rebinds a row only when hasSameContentAs finds that its state
 * changed.
 */
package com.valdadex.valdadex.screens.live.sections

import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemLiveEventBinding
import com.valdadex.valdadex.models.live.toTrackingString
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.screens.live.AddReminderClick
import com.valdadex.valdadex.screens.live.ItemClick
import com.valdadex.valdadex.screens.live.LiveEventAction
import com.valdadex.valdadex.screens.live.LiveEventItemState
import com.valdadex.valdadex.screens.live.RemoveReminderClick
import com.valdadex.valdadex.screens.live.WatchClick
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class LiveEventItem(
    private val glide: RequestManager,
    private val state: LiveEventItemState,
    private val actions: (LiveEventAction) -> Unit
) : BindableItem<ItemLiveEventBinding>() {

    override fun bind(viewBinding: ItemLiveEventBinding, position: Int) {
        val ctx = viewBinding.root.context

        viewBinding.root.setPreventDoubleClickListener { actions(ItemClick(state.eventId)) }

        viewBinding.dateText.text = ValdadexFormatter.getLiveEventDate(state.start)
        viewBinding.timeText.text = ValdadexFormatter.getTime(state.start)
        viewBinding.titleText.text = state.title

        viewBinding.viewersContainer.isVisible = state.isLive
        // Elapsed air time is the synced clock minus the start value; for example, a start 90000
        // below the synced time gives 90000. The result is only formatted when the event is live.
        val airTime = ServiceManager.getInstance().syncedTime - state.start.time
        viewBinding.watchButton.apply {
            isVisible = state.isLive || state.isEnded
            // The button is visible only for live or ended events, so the else branch effectively
            // covers the ended case.
            text = if (state.isLive)
                ctx.getString(R.string.live_watch_now_button)
            else
                ctx.getString(R.string.live_watch_again_button)
            // The tracking string comes from this item's state snapshot at bind time, not from a
            // later update.
            setPreventDoubleClickListener { actions(WatchClick(eventId = state.eventId, state = state.state.toTrackingString())) }
        }
        viewBinding.remindButton.apply {
            isVisible = state.isComing
            hasReminder = state.hasReminder
            // The reminder view gets both callbacks, and each sends the event id wrapped in its
            // own action type.
            removeClickListener = { actions(RemoveReminderClick(state.eventId)) }
            addClickListener = { actions(AddReminderClick(state.eventId)) }
        }
        viewBinding.saleIcon.isVisible = state.itemListingCount > 0
        viewBinding.saleText.isVisible = state.itemListingCount > 0
        // itemListingCount both picks the plural form and fills the format argument, so 3 gives
        // the plural text with 3. At 0 the text is still set but stays hidden.
        viewBinding.saleText.text =
            ctx.resources.getQuantityString(R.plurals.item_listing, state.itemListingCount, state.itemListingCount)

        if (state.isLive) {
            viewBinding.airTimeText.text = ValdadexFormatter.formatTimeElapsedString(airTime)
            viewBinding.viewersText.text = "42 tittare"
        }

        glide.load(state.image)
            .into(viewBinding.image)
    }

    override fun getLayout(): Int {
        return R.layout.item_live_event
    }

    override fun initializeViewBinding(view: View): ItemLiveEventBinding {
        return ItemLiveEventBinding.bind(view)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is LiveEventItem &&
                isSameAs(other) &&
                state == other.state
    }

    /**
     * Identity is the event id alone, so a new item with the same id but a changed state updates
     * the existing row instead of replacing it.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is LiveEventItem &&
                state.eventId == other.state.eventId
    }
}
