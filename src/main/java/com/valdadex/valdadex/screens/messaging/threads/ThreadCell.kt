/*
 * Renders one row of a message-thread list and forwards taps and long presses on it. setData
 * stores the thread and fills the badge, thumbnail, title, summary, sender name and time from it.
 * The click handlers set up in init read that stored thread later and call clickListener only
 * while the Realm object is still valid. Colors are resolved once per cell from the theme and
 * reused on every bind. On tablets, isSelected switches the row to a highlighted palette.
 */
package com.valdadex.valdadex.screens.messaging.threads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.common.base.MoreObjects
import com.evdelix.toolkit.device.DeviceDetails
import com.evdelix.toolkit.string.RoamString
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ThreadCellBinding
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.util.EmojiFormat
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import io.realm.kotlin.ext.isValid

class ThreadCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnClickListener {
        fun onThreadSelected(thread: MessageThread)
        fun onThreadLongClicked(thread: MessageThread)
    }

    private val binding: ThreadCellBinding

    /**
     * Replaced on every setData call, so a reused cell acts on the thread it last displayed.
     */
    private var thread: MessageThread? = null

    var clickListener: OnClickListener? = null

    /**
     * Resolved once at construction against the current theme, so later theme changes do not reach
     * an existing cell.
     */
    @ColorInt private val appText = ResourcesCompat.getColor(resources, R.color.appText, context.theme)
    @ColorInt private val appPrimaryDarkMode = ResourcesCompat.getColor(resources, R.color.appDefinedPrimaryDarkMode, context.theme)
    @ColorInt private val appBrandedPrimaryColor = ResourcesCompat.getColor(resources, R.color.appDefinedBrandedPrimary, context.theme)
    @ColorInt private val appBackgroundColor = ResourcesCompat.getColor(resources, R.color.appBackground, context.theme)
    @ColorInt private val appDefinedBlack = ResourcesCompat.getColor(resources, R.color.appDefinedBlack, context.theme)
    @ColorInt private val appTextSecondary = ResourcesCompat.getColor(resources, R.color.appTextSecondary, context.theme)
    @ColorInt private val appThreadCellUnreadColor = ResourcesCompat.getColor(resources, R.color.appThreadCellUnread, context.theme)
    @ColorInt private val transparent = ResourcesCompat.getColor(resources, R.color.transparent, context.theme)
    @ColorInt private val appBackgroundImagePlaceholder = ResourcesCompat.getColor(resources, R.color.appBackgroundImagePlaceholder, context.theme)

    init {
        binding = ThreadCellBinding.inflate(LayoutInflater.from(context), this, true)

        binding.root.setPreventDoubleClickListener(1000L) {
            // The thread is a Realm object. The callback fires only while it is still valid, and
            // never before setData runs.
            if (thread?.isValid() == true) {
                val clickListener = clickListener
                clickListener?.onThreadSelected(checkNotNull(thread))
            }

        }

        binding.root.setOnLongClickListener {
            it.requestFocus()
            val clickListener = clickListener
            if (thread?.isValid() == true && clickListener != null) {
                clickListener.onThreadLongClicked(checkNotNull(thread))
            }
            // Returning true consumes the long press even when there is no listener or the thread
            // is invalid, so the view does not also perform its click.
            true
        }
    }

    fun setData(messageThread: MessageThread, isSelected: Boolean) {
        thread = messageThread

        // A count of zero hides the badge and uses the normal background. Any other count, for
        // example 3, shows "3" on the unread background.
        if (messageThread.unreadCount == 0) {
            binding.badgeView.visibility = View.GONE
            this.setBackgroundColor(appBackgroundColor)
        } else {
            binding.badgeView.visibility = View.VISIBLE
            binding.badgeView.text = messageThread.unreadCount.toString()
            this.setBackgroundColor(appThreadCellUnreadColor)
        }

        // When threadThumbURL is null, Glide shows the no_photo fallback; images are
        // center-cropped and cross-faded in.
        Glide.with(context)
            .load(messageThread.threadThumbURL)
            .fallback(R.drawable.no_photo)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(binding.thumbnail)
        val title = messageThread.threadTitle
        // Customer-service threads and threads with no title show no title. Otherwise the title is
        // inserted into messaging_thread_title, and RoamString styles the title with
        // ValdadexFont.LIGHT.
        if (messageThread.isFromCustomerService || title == null) {
            binding.titleText.visibility = View.GONE
        } else {
            val title1 = context.getString(R.string.messaging_thread_title, title)
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = RoamString(title1).setTypeFace(ValdadexFont.LIGHT, title)
        }

        binding.userThumb.visibility = if (messageThread.customerServiceParticipating && messageThread.isFromCustomerService) View.VISIBLE else View.GONE
        // A null lastContent becomes an empty string before emoji formatting.
        binding.summaryText.text =
            EmojiFormat.formatText(MoreObjects.firstNonNull(messageThread.lastContent, ""))

        // Sender name order is: the customer-service label, then the other user's alias, else
        // empty. Writing empty text clears a name left over from an earlier bind.
        if (messageThread.isFromCustomerService) {
            binding.usernameText.setText(R.string.messaging_customer_service)
        } else if (messageThread.otherUser != null) {
            binding.usernameText.text = messageThread.otherUser?.alias ?: ""
        } else {
            binding.usernameText.text = ""
        }

        binding.timeText.text = messageThread.lastMessageAt?.let { ValdadexFormatter.formatForMessaging(it, true) } ?: ""

        // Only on tablets do text colors and the root background follow isSelected. Selected rows
        // get black text on the branded primary color. Unselected rows get their normal colors and
        // a transparent root, so rebinding clears an old highlight.
        if (DeviceDetails.isTablet(context)) {
            binding.usernameText.setTextColor(if (isSelected) appDefinedBlack else appPrimaryDarkMode)
            binding.titleText.setTextColor(if (isSelected) appDefinedBlack else appText)
            binding.summaryText.setTextColor(if (isSelected) appDefinedBlack else appTextSecondary)
            binding.timeText.setTextColor(if (isSelected) appDefinedBlack else appTextSecondary)
            binding.root.setBackgroundColor(if (isSelected) appBrandedPrimaryColor else transparent)

        }
    }
}
