/*
 * Shows a list of item listings in a RecyclerView, followed by a single trailing create-listing
 * button. setItems replaces the list and rebinds every position. getItemCount adds one extra
 * position for the button, but only when the list is non-empty, and getItemViewType maps every
 * position past the list to the button type. The last listing is bound as the just-published one,
 * and the others show as active or ended. Two flags, seeded from isRestored, stop the listings'
 * fade-in and the button's slide-in from playing again.
 */
package com.valdadex.valdadex.syi.publishconfirmation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.evdelix.toolkit.device.DeviceDetails
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.PublishConfirmationCreateButtonBinding
import com.valdadex.valdadex.databinding.PublishConfirmationItemListingBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class PublishConfirmationAdapter(
    private val context: Context,
    private val isRestored : Boolean,
    private val itemClickListener: (ItemListing) -> Unit,
    private val createListingClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_LISTING = 1
        private const val VIEW_TYPE_BUTTON = 2
        private const val FADE_IN_ANIMATION_DELAY_MS = 0L
        private const val SLIDE_IN_ANIMATION_DELAY_MS = 0L
        private const val FADE_IN_ANIMATION_DURATION_MS = 1000L
    }

    private var items: List<ItemListing> = emptyList()
    /**
     * Read once from dimens. Together with paddingPortrait, it is used only to size the button's
     * width in onCreateViewHolder.
     */
    val listingWidth = context.resources.getDimension(R.dimen.listing_publish_confirmation_width).toInt()
    val paddingPortrait = context.resources.getDimension(R.dimen.listing_publish_confirmation_padding_portrait).toInt()

    /**
     * notifyDataSetChanged rebinds all positions, including the button, with no diffing.
     */
    fun setItems(list: List<ItemListing>) {
        this.items = list
        this.notifyDataSetChanged()
    }

    class ViewButtonHolder(
        val binding: PublishConfirmationCreateButtonBinding,
        private val createListingClickListener: () -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.buttonCreateListing.setPreventDoubleClickListener {
                this.createListingClickListener()
            }
        }
    }

    class PublishConfirmationViewHolder(
        val binding: PublishConfirmationItemListingBinding,
        private val itemClickListener: (ItemListing) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * isPublished takes priority over the closed state, so a closed listing passed as
         * published still shows the success colour, the success text and the check icon.
         */
        fun bind(listing: ItemListing, isPublished: Boolean) {
            val context = binding.root.context
            val isClosedListing = listing.willDisplayClosed()

            binding.root.setPreventDoubleClickListener {
                itemClickListener(listing)
            }

            val colorRes: Int
            val icon: Int

            when {
                isPublished -> {
                    colorRes = R.color.appTextSuccess
                    icon = R.drawable.ic_check
                }

                isClosedListing -> {
                    colorRes = R.color.appTextDanger
                    // An icon of 0 clears any compound drawable left on a recycled view.
                    icon = 0
                }

                else -> {
                    colorRes = R.color.appText
                    icon = 0
                }
            }

            with(binding.statusText) {
                text = context.getString(
                    if (isPublished) {
                        R.string.listing_views_created_exclamation
                    } else if (isClosedListing) {
                        R.string.listing_ended
                    } else {
                        R.string.listing_active
                    }
                )
                setTextColor(context.getColor(colorRes))
                setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            }

            with(binding.dateText) {
                visibility = if (isPublished) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Closed listings show their end date and all others their start date. The date is
                // hidden entirely for the published listing.
                val date = if (isClosedListing) listing.endDate else listing.startDate
                text = ValdadexFormatter.formatWithinWeek(date)
            }

            with(binding.itemListingCell) {
                setItemListing(listing, ItemListingSource.PUBLISH_CONFIRMATION, null)
                hideListingFavorite()
                // "Marked as new" shows for every listing that isn't closed, the published one
                // included.
                if (!isClosedListing) {
                    showMarkedAsNew()
                } else {
                    hideMarkedAsNew()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_LISTING inflates the button.
        return if (viewType == VIEW_TYPE_LISTING) {
            val binding = PublishConfirmationItemListingBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            PublishConfirmationViewHolder(binding, itemClickListener)
        } else {
            val binding = PublishConfirmationCreateButtonBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )

            val holder = ViewButtonHolder(binding, createListingClickListener)
            // On a tablet or in landscape, the width is half the screen plus half a listing. For
            // example, a 1200 px screen and a 400 px listing give 600 + 200 = 800 px. In portrait
            // it is the screen width minus the padding, so 1080 − 48 = 1032 px.
            val isLandscape = DeviceDetails.isTablet(context) || DeviceDetails.isLandscape(context)
            holder.binding.root.layoutParams.width = if (isLandscape)
                (DeviceDetails.getScreenWidth() / 2) + (listingWidth / 2)
            else DeviceDetails.getScreenWidth() - paddingPortrait

            // The button is bound here rather than in onBindViewHolder, so its click listener is
            // set once per holder.
            holder.bind()
            holder
        }
    }

    override fun getItemCount(): Int {
        // An empty list yields 0, so the button never appears alone. With 3 listings there are 4
        // positions, and position 3 is the button.
        return if (items.isEmpty()) 0 else items.size + 1
    }

    override fun getItemViewType(position: Int): Int =
        if (position < items.size) VIEW_TYPE_LISTING
        else VIEW_TYPE_BUTTON

    /**
     * Both flags start true when restored, so no animation replays.
     */
    private var hasAnimatedItems = isRestored
    private var hasAnimated = isRestored

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < items.size) {
            // The last listing is the one passed to bind as published.
            val isLastItem = position == items.size - 1
            val item = items[position]

            with(holder as PublishConfirmationViewHolder) {
                bind(item, isLastItem)

                // Only positions 0 through size − 2 fade in, so the last listing never does. With
                // a single listing, nothing fades.
                if (items.size >= 2 && position <= items.size - 2) {
                    if (!hasAnimatedItems) animateFadeIn(holder)
                }
            }
        } else {
            // Button animation (comes last)
            if (!hasAnimated) animateSlideIn(holder)
        }
    }

    private fun animateFadeIn(holder: PublishConfirmationViewHolder) {
        holder.itemView.alpha = 0f
        holder.itemView.animate()
            .alpha(1f)
            .setDuration(FADE_IN_ANIMATION_DURATION_MS)
            .setStartDelay(FADE_IN_ANIMATION_DELAY_MS)
            .withEndAction {
                // The flag flips only after the 1000 ms fade ends, so listings bound before then
                // also fade in.
                hasAnimatedItems = true
            }
            .start()
    }

    private fun animateSlideIn(holder: RecyclerView.ViewHolder) {
        // The item is hidden first and revealed from a posted runnable. Even with a 0 ms delay,
        // the runnable runs after the current bind finishes.
        holder.itemView.visibility = View.GONE
        Handler(Looper.getMainLooper()).postDelayed({
            val animation =
                AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
            holder.itemView.startAnimation(animation)
            holder.itemView.visibility = View.VISIBLE
        }, SLIDE_IN_ANIMATION_DELAY_MS)

        // Unlike the fade flag, this is set immediately, before the posted slide-in has run.
        hasAnimated = true
    }
}
