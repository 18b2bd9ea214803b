/*
 * A Groupie item that shows one trending seller as a sized card with a hero image, the alias, a
 * shop tag and up to three listing thumbnails. create computes the card size from the device,
 * reads the seller's user and listings, and returns null when there is no user. bind applies that
 * size and loads the images with Glide. A tap passes the user id, alias and webpage URL to
 * onClick.
 */
package com.valdadex.valdadex.screens.category.trending

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import com.evdelix.toolkit.device.DeviceDetails
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemTrendingSellerBinding
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SearchTrending
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt
import com.valdadex.valdadex.util.extensions.toPx
import com.xwray.groupie.viewbinding.BindableItem

/**
 * width and height are pixel sizes fixed by create and reused by setImage for the thumbnail width.
 */
class TrendingSellerItem(
    private val glide: RequestManager,
    private val width: Int,
    private val height: Int,
    private val data: TrendingSellerItemData,
    private val onClick: (Int, String?, String?) -> Unit
) : BindableItem<ItemTrendingSellerBinding>() {

    override fun bind(viewBinding: ItemTrendingSellerBinding, position: Int) {
        // The layout's own size is overridden so every card matches the computed size.
        viewBinding.root.layoutParams.width = width
        viewBinding.root.layoutParams.height = height
        viewBinding.itemTitle.text = data.alias
        viewBinding.shopTag.isVisible = data.hasShop
        glide.load(data.heroImageUrl).into(viewBinding.heroImage)

        setImage(data.imageUrl1, viewBinding.image1)
        setImage(data.imageUrl2, viewBinding.image2)
        setImage(data.imageUrl3, viewBinding.image3)

        viewBinding.root.setPreventDoubleClickListener { onClick(data.userId, data.alias, data.webpageUrl) }
    }

    private fun setImage(imageUrl: String?, imageView: ImageView) {
        val drawableResource = if (imageUrl == null) R.color.appBackgroundSecondary else R.color.transparent
        // The thumbnail width is 40% of the card minus four 8-unit gaps; for a 200 px card where
        // 8.toPx is 16, this gives (200 - 64) * 0.4 = 54.4, which becomes 54.
        val imageWidth = ((width - (8.toPx * 4)) * 0.4).toInt()

        imageView.layoutParams.width = imageWidth
        // Clearing the image first stops a reused view from keeping an earlier seller's picture
        // when this URL is null.
        imageView.setImageResource(R.color.transparent)
        imageView.setBackgroundColor(drawableResource.toColorInt(imageView.context))

        // A missing URL leaves an empty slot with the secondary background colour.
        if (imageUrl == null) return
        glide.load(imageUrl).into(imageView)
    }

    override fun initializeViewBinding(view: View): ItemTrendingSellerBinding {
        return ItemTrendingSellerBinding.bind(view)
    }

    override fun getLayout() = R.layout.item_trending_seller

    companion object {
        fun create(glide: RequestManager, searchTrending: SearchTrending, isTablet: Boolean, onClick: (Int, String?, String?) -> Unit): TrendingSellerItem? {
            val screenWidth = DeviceDetails.getSmallestWidth()
            val sidePadding = 16.toPx
            // On phones two cards fit across the smallest width less 16-unit side padding; for a
            // width of 720 with 16.toPx at 32, this gives (720 - 64) / 2 = 328, and the height is
            // 328 * 0.92 = 301.
            val width = when (isTablet) {
                true -> (140.toPx)
                false -> (screenWidth - (sidePadding * 2)) / 2
            }
            val height = (width * 0.92).toInt()
            // Records without a user give no item, so callers must drop nulls.
            val user = searchTrending.user ?: return null
            val listings = user.trendingListings
            return TrendingSellerItem(
                glide = glide,
                width = width,
                height = height,
                data = TrendingSellerItemData(
                    userId = user.id,
                    alias = user.alias,
                    hasShop = user.hasShop,
                    heroImageUrl = user.heroImage,
                    imageUrl1 = getImageUrl(0, listings),
                    imageUrl2 = getImageUrl(1, listings),
                    imageUrl3 = getImageUrl(2, listings),
                    webpageUrl = searchTrending.webpageUrl
                ),
                onClick = onClick
            )
        }

        private fun getImageUrl(index: Int, itemListings: List<ItemListing>?): String? {
            // A null list or an index past its end gives null, so sellers with fewer than three
            // listings get empty slots.
            if (index >= (itemListings?.size ?: 0)) return null
            return try {
                itemListings?.get(index)?.smallFitUrl
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }
    }
}
