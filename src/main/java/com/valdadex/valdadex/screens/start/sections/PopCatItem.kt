/*
 * Shows one start-page promo card made of a Glide-loaded image, an optional muted looping video,
 * and a text block with heading, body and button. bind sizes the card, replaces the video player,
 * and hides each text view that has no content. unbind releases the player. The exoPlayer field
 * links the two calls: a player lives from one bind until the next bind or unbind.
 */
package com.valdadex.valdadex.screens.start.sections

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.SimpleExoPlayer
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemPopCatBinding
import com.valdadex.valdadex.screens.start.entities.StartPage
import com.valdadex.valdadex.util.extensions.getMutedRepeatingExoPlayer
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

/** PopCat item displaying an image, heading, body and button
 *
 * @param glide Glide instance.
 * @param width Required width of popcat item.
 * @param height Required height of popcat image section. If heading & body are empty, then the height is equal to height of image & container.
 * @param item DTO object.
 * @param onClick Click handler for entire popcat.
 */
class PopCatItem(
    private val glide: RequestManager,
    private val width: Int,
    private val height: Int,
    val item: StartPage.Item,
    private val onClick: ((webpageURL: String?, heading: String?, trackingID: String?) -> Unit)? = null
) : BindableItem<ItemPopCatBinding>() {

    /**
     * Built once per item and reused for every image load.
     */
    private val crossFade = DrawableTransitionOptions.withCrossFade()
    private var bodyOffset = 0
    private var exoPlayer: SimpleExoPlayer? = null

    override fun initializeViewBinding(view: View): ItemPopCatBinding {
        // Cached when the binding is created. bind uses it as the bottom margin of the image and
        // video whenever the text container is visible.
        bodyOffset = view.resources.getDimensionPixelSize(R.dimen.popcat_body_offset)

        return ItemPopCatBinding.bind(view)
    }

    override fun bind(viewBinding: ItemPopCatBinding, position: Int) {
        viewBinding.apply {
            root.layoutParams.width = width
            popCatImage.layoutParams.height = height
            popCatVideo.layoutParams.height = height

            // A null URL shows the brand color through fallback, and a failed load shows the
            // danger color through error.
            glide.load(item.image?.mediumURL)
                .fallback(
                    ColorDrawable(
                        R.color.appDefinedBrandedPrimary.toColorInt(root.context)
                    )
                )
                .error(
                    ColorDrawable(
                        R.color.appDefinedDanger.toColorInt(root.context)
                    )
                )
                .transition(crossFade)
                .centerCrop()
                .into(popCatImage)

            // Any player left from an earlier bind is stopped and released before a new one is
            // made. Without a video URL, the video view stays hidden and the field stays null.
            popCatVideo.visibility = View.GONE
            exoPlayer?.stop()
            exoPlayer?.release()
            exoPlayer = null
            item.video?.mediumURL?.let { videoURL ->
                exoPlayer = popCatVideo.context.getMutedRepeatingExoPlayer(videoURL)
                popCatVideo.player = exoPlayer
                popCatVideo.visibility = View.VISIBLE
            }

            // The heading counts only when showsHeading is true. For example, showsHeading false
            // with a heading but null body and button gives false, which hides the container and
            // sets both margins to 0.
            val containHeading =
                (item.showsHeading && item.heading != null) || item.body != null || item.buttonTitle != null

            popCatContainer.visibility = if(containHeading) View.VISIBLE else View.GONE
            // add offset for body to appear on image by default
            (popCatImage.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = if(containHeading) bodyOffset else 0
            (popCatVideo.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = if(containHeading) bodyOffset else 0

            // title pop cat
            popCatTitle.text = if(item.showsHeading) item.heading else null
            popCatTitle.visibility = if(popCatTitle.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            // body pop cat
            popCatBody.text = item.body
            popCatBody.visibility = if(popCatBody.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            // button cta pop cat
            popCatCta.text = item.buttonTitle
            popCatCta.visibility = if(popCatCta.text.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Without onClick no listener is set. The heading passed to the action is item.heading
            // even when showsHeading hid it.
            onClick?.let { action ->
                root.setPreventDoubleClickListener {
                    action(item.webpageURL, item.heading, item.trackingID)
                }
            }
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemPopCatBinding>) {
        super.unbind(viewHolder)

        // Frees the player when the view is recycled, and the next bind creates a new one.
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun getLayout(): Int {
        return R.layout.item_pop_cat
    }

    /**
     * Only the id is compared, so an item with the same id but other changed fields counts as the
     * same content.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is PopCatItem) return false
        return item.id == other.item.id
    }
}
