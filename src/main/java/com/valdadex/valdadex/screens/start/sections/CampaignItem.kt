/*
 * Shows one start-page header as a fixed-size cell whose background is an image loaded with Glide
 * and, when the header has a video URL, a player on top of it. The item holds at most one player
 * at a time in exoPlayer. Both bind and unbind stop and release that player before dropping it, so
 * a recycled view never keeps a player from an earlier bind. A click passes the header's webpage
 * URL, alternative text and tracking ID to the optional callback.
 */
package com.valdadex.valdadex.screens.start.sections

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.SimpleExoPlayer
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemStartPageCampaignBinding
import com.valdadex.valdadex.screens.start.entities.StartPage
import com.valdadex.valdadex.util.extensions.getMutedRepeatingExoPlayer
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class CampaignItem(
    private val width: Int,
    private val height: Int,
    private val item: StartPage.Header,
    private val onClick: ((url: String?, alternativeText: String?, trackingID: String?) -> Unit)? = null,
) : BindableItem<ItemStartPageCampaignBinding>() {
    /**
     * Built once per item and reused on every bind rather than created for each image load.
     */
    private val crossFade = DrawableTransitionOptions.withCrossFade()
    /**
     * Set only while a bound header has a video URL, and null otherwise; it must be released
     * before it is replaced or dropped.
     */
    private var exoPlayer: SimpleExoPlayer? = null

    override fun bind(viewBinding: ItemStartPageCampaignBinding, position: Int) {
        // Width and height are applied on every bind because a recycled root may still hold
        // another item's size.
        viewBinding.root.layoutParams.width = width
        viewBinding.root.layoutParams.height = height

        // A null mediumURL makes Glide show the placeholder colour instead of an image.
        Glide.with(viewBinding.root)
            .load(item.backgroundImage?.mediumURL)
            .fallback(ColorDrawable(R.color.appPlaceholderExtreme.toColorInt(viewBinding.root.context)))
            .transition(crossFade)
            .centerCrop()
            .into(viewBinding.imageCampaign)

        // The video view starts hidden and the old player is released before anything else, so a
        // header without a video shows only the image.
        with (viewBinding.videoCampaign) {
            visibility = View.GONE
            exoPlayer?.stop()
            exoPlayer?.release()
            exoPlayer = null
            // The view is shown only after a player exists, so there is never a visible video view
            // without a player.
            item.backgroundVideo?.mediumURL?.let {
                exoPlayer = context.getMutedRepeatingExoPlayer(it)
                player = exoPlayer
                visibility = View.VISIBLE
            }
        }

        // A listener is attached only when a callback was given.
        onClick?.let { click ->
            viewBinding.root.setPreventDoubleClickListener {
                click(item.webpageURL, item.alternativeText, item.trackingID)
            }
        }
    }
    
    /**
     * Releases the player when the view is recycled so its resources are not held by an off-screen
     * cell.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ItemStartPageCampaignBinding>) {
        super.unbind(viewHolder)
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
    }
    
    /**
     * Only the webpage URL is compared, so two headers with the same URL but different media count
     * as equal and the view is not rebound.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = when {
        other !is CampaignItem -> false
        else -> item.webpageURL == other.item.webpageURL
    }

    override fun getLayout() = R.layout.item_start_page_campaign

    override fun initializeViewBinding(view: View) = ItemStartPageCampaignBinding.bind(view)
}
