/*
 * Displays a single listing as a card: thumbnail, title, price, remaining time and badges.
 * Clicking the card hands the listing to the listener. setItemListing stores the listing, which
 * both the click handler and addNearMeRibbon read, so nothing is bound and clicks do nothing until
 * it has been called. Badge visibility is settled in a fixed order. Free shipping is set first,
 * the chosen label then hides free shipping, and finally the near-me ribbon, when the seller is
 * within the threshold, hides both.
 */
package com.valdadex.valdadex.screens.listing.vip

import push.Clock
import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.maps.model.LatLng
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.CellSimilarItemBinding
import com.valdadex.valdadex.managers.LocationManager
import com.valdadex.valdadex.models.item.ItemListing
import app.extensions.toColorInt

class SimilarItemCell(context: Context, listener: Listener) :
    ConstraintLayout(context) {
    /**
     * Null until the first setItemListing. A click before that is ignored.
     */
    private var itemListing: ItemListing? = null
    private val binding: CellSimilarItemBinding

    init {
        layoutParams = ParamBuilder.abs().of(110, ViewGroup.LayoutParams.WRAP_CONTENT).build()
        binding = CellSimilarItemBinding.inflate(LayoutInflater.from(context), this)
        // This is only a starting state. addNearMeRibbon decides the final visibility on every
        // bind.
        binding.nearMeLabel.visibility = View.VISIBLE
        setOnClickListener { itemListing?.let { listener.onViewSimilarItem(it) } }
    }

    fun setItemListing(itemListing: ItemListing, location: LatLng?) {
        this.itemListing = itemListing

        binding.apply {
            Glide.with(context).load(itemListing.photoThumbnailUrl)
                .transition(DrawableTransitionOptions.withCrossFade()).fitCenter()
                .into(image)
            // The title colour marks whether the listing has already been viewed.
            title.setTextColor(
                if (itemListing.hasBeenViewed()) R.color.appTextVisited.toColorInt(context) else R.color.appText.toColorInt(
                    context
                )
            )

            title.text = itemListing.title
            price.text = itemListing.displayPrice

            // Only biddable listings show a countdown. Other listings get INVISIBLE rather than
            // GONE, so the time view keeps its space in the layout.
            val canBid = itemListing.canBidOnItem()
            if (canBid) {
                time.text =
                    itemListing.getShortTimeRemainingString(ForegroundColorSpan(ResourcesCompat.getColor(this@SimilarItemCell.resources, R.color.appTextDanger, context.theme)), object : Clock {
                        override fun currentMillis() = System.currentTimeMillis()
                    })
            }
            time.visibility = if (canBid) View.VISIBLE else View.INVISIBLE

            freeShippingLabel.visibility = if (itemListing.hasFreeShipping()) View.VISIBLE else View.GONE

            // When a listing is chosen, its chosen label takes the place of the free-shipping
            // label.
            val chosen = itemListing.isOnDisplay
            chosenLabel.visibility = if (chosen) View.VISIBLE else View.GONE
            if (chosen) {
                freeShippingLabel.visibility = View.GONE
            }

            addNearMeRibbon(location)
        }
    }

    private fun addNearMeRibbon(location: LatLng?) {
        // If any input is missing (no location, no listing, no seller, or no pickup option), the
        // ribbon is hidden and the other badges keep whatever state setItemListing gave them.
        if (location == null || itemListing == null || itemListing!!.seller == null || !itemListing!!.hasPickup()) {
            binding.nearMeLabel.visibility = View.GONE
            return
        }

        val sellerLat: Double = itemListing!!.seller?.lat ?: 0.0
        val sellerLng: Double = itemListing!!.seller?.lng ?: 0.0
        val distance = LocationManager()
            .distance(location.latitude, location.longitude, sellerLat, sellerLng)
        // The boundary is inclusive. For example, a distance of 15000 is at or below 20000, so
        // near-me shows and both free shipping and chosen are hidden. A distance of 25000 hides
        // near-me and leaves the other two badges untouched.
        if (distance <= TWENTY_KM) {
            // is nearby so remove shipping
            binding.freeShippingLabel.visibility = View.GONE
            binding.chosenLabel.visibility = View.GONE
        }
        binding.nearMeLabel.visibility = if (distance <= TWENTY_KM) View.VISIBLE else View.GONE
    }

    interface Listener {
        fun onViewSimilarItem(itemListing: ItemListing)
    }

    companion object {
        private const val TWENTY_KM = 20000 // in meters
    }
}
