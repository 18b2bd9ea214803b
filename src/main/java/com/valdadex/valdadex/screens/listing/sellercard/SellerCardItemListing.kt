/*
 * A card cell that shows one listing's thumbnail and opens that listing when tapped, or, once
 * marked as last, shows an overlay with the seller's listing count and opens the profile instead.
 * Assigning itemListing resets the cell and loads the image. setAsLast then turns the cell into
 * the count tile, so it must run after itemListing and after openProfileClickListener are set.
 */
package com.valdadex.valdadex.screens.listing.sellercard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewSellerCardItemListingBinding
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.ValdadexFormatter

class SellerCardItemListing(context: Context) : ConstraintLayout(context) {

    val binding: ViewSellerCardItemListingBinding =
        ViewSellerCardItemListingBinding.inflate(LayoutInflater.from(context), this)

    var itemListing: ItemListing? = null
        set(value) {
            field = value
            // Hiding these on every assignment clears the count tile that setAsLast left on a
            // recycled cell now bound to another position.
            binding.overlay.visibility = View.GONE
            binding.listingsCount.visibility = View.GONE

            // A null listing, or an id of 0 or below, skips both the image load and the click
            // listener, so the cell keeps whatever image and listener it had before.
            if ((value?.id ?: 0) > 0) {
                Glide.with(context)
                    .load(itemListing?.photoThumbnailUrl)
                    .apply(RequestOptions().fallback(R.drawable.no_photo))
                    .into(binding.image)

                setOnClickListener {
                    value?.apply {
                        itemClickListener?.invoke(this)
                    }
                }
            }
        }

    var openProfileClickListener: OnClickListener? = null
    var itemClickListener: ((ItemListing) -> Unit)? = null

    fun setAsLast(count: Int) {

        binding.overlay.visibility = View.VISIBLE
        binding.listingsCount.visibility = View.VISIBLE

        binding.listingsCount.text = this.resources.getString(
                R.string.seller_card_listing_count,
                ValdadexFormatter.formatCountString(count))

        // Without a thumbnail URL the image becomes plain black behind the overlay and count.
        if (itemListing?.photoThumbnailUrl == null)
            binding.image.setImageResource(R.color.appDefinedBlack)

        // This reads openProfileClickListener at call time and replaces the item click listener
        // set by itemListing.
        setOnClickListener(openProfileClickListener)
    }
}
