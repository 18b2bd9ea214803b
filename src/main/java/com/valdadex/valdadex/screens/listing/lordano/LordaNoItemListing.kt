/*
 * Compact listing row that inflates its binding directly into itself and, on setItemListing, shows
 * the title, the buy-now price and a center-cropped thumbnail loaded by Glide with a cross-fade.
 */
package com.valdadex.valdadex.screens.listing.lordano

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemLordaNoListingBinding
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.ValdadexFormatter
import app.extensions.toColorInt
import com.valdadex.valdadex.util.extensions.toPx

class LordaNoItemListing @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding = ItemLordaNoListingBinding.inflate(LayoutInflater.from(context), this)

  fun setItemListing(item: ItemListing) {
    with(binding) {
      // Sets this view's own height to 75 converted by toPx, so layoutParams must already exist,
      // meaning the view has a parent or XML params before this call.
      layoutParams.height = 75.toPx

      textCommitItemListingTitle.text = item.title
      textCommitItemListingPrice.text = ValdadexFormatter.buildPriceString(item.buyNowPrice)

      // A null thumbnail URL shows the brand color via fallback, while a failed load shows the
      // danger color via error.
      Glide.with(root)
        .load(item.photoThumbnailUrl)
        .fallback(ColorDrawable(R.color.appDefinedBrandedPrimary.toColorInt(root.context)))
        .error(ColorDrawable(R.color.appDefinedDanger.toColorInt(root.context)))
        .transition(DrawableTransitionOptions.withCrossFade())
        .centerCrop()
        .into(imageCommitItemListing)
    }
  }

}
