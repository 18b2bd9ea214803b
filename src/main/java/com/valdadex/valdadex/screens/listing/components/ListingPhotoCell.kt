/*
 * Displays one listing photo as a full-size image cell that loads the resource's large URL and
 * applies its stored rotation. Cells are created or recycled through convert, then bound with
 * setPhotoResource.
 */
package com.valdadex.valdadex.screens.listing.components

import android.content.Context
import android.view.View
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ProgressImageView
import com.valdadex.valdadex.models.item.PhotoResource
import com.valdadex.valdadex.util.RealmUtils
import app.extensions.toColorInt

class ListingPhotoCell(context: Context) : ProgressImageView(context) {
    private var photoResource: PhotoResource? = null

    init {
        setBackgroundColor(R.color.appBackgroundImagePlaceholder.toColorInt(context))
        fitHeight()
        layoutParams = ParamBuilder.def().filled().build()
    }

    fun setPhotoResource(photoResource: PhotoResource) {
        // Avoid updating the photo resource if it's the same....
        if (!RealmUtils.isValid(photoResource)) return
        // Recycled cells rebound to the same valid resource skip reloading the image and resetting
        // rotation.
        if (RealmUtils.isValid(this.photoResource) && this.photoResource == photoResource) return
        this.photoResource = photoResource
        setImageTarget(this.photoResource!!.largeUrl)
        // View rotation turns the whole cell, placeholder background included, not only the loaded
        // image.
        rotation = this.photoResource!!.imageRotation.toFloat()
    }

    companion object {
        fun convert(view: View?, context: Context): ListingPhotoCell {
            // A convertView of any other type is discarded and a fresh cell is created.
            return view as? ListingPhotoCell ?: ListingPhotoCell(context)
        }
    }

}
