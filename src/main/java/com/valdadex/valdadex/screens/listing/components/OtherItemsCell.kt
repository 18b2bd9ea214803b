/*
 * Shows one listing's photo thumbnail as a tappable cell and reports taps to its Listener. The
 * constructor builds the layout once, and bindItem can be called again to change the listing. Each
 * call swaps which listing a later tap reports and loads that listing's thumbnail with Glide.
 */
package com.valdadex.valdadex.screens.listing.components

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.item.ItemListing
import app.extensions.toColorInt

class OtherItemsCell(context: Context, listener: Listener) : RelativeLayout(context) {

    private val imageView: ImageView = ImageView(context)
    /**
     * Stays null until bindItem runs, so a tap before binding reports nothing.
     */
    private var itemListing: ItemListing? = null

    interface Listener {
        fun onThumbnailClicked(itemListing: ItemListing)
    }

    init {
        layoutParams = ParamBuilder.rel().of(54, ViewGroup.LayoutParams.MATCH_PARENT).build()
        setBackgroundColor(R.color.appDivider.toColorInt(context))

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setBackgroundColor(R.color.appBackgroundImagePlaceholder.toColorInt(context))
        // The one-unit margin leaves a strip of the cell's divider-coloured background around the
        // image.
        addView(imageView, ParamBuilder.rel().of(54).centerHorizontal().margin(1).build())
        imageView.setOnClickListener {
            itemListing?.let { listener.onThumbnailClicked(it) }
        }
    }

    fun bindItem(itemListing: ItemListing) {
        this.itemListing = itemListing
        // When the URL is null, Glide shows the no_photo fallback.
        Glide.with(context).load(itemListing.photoThumbnailUrl)
            .apply(RequestOptions().fallback(R.drawable.no_photo))
            .into(imageView)
    }

}
