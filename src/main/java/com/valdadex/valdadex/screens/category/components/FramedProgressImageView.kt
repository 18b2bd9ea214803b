/*
 * Progress image view that holds an ItemListing; every assignment, null included, passes that
 * listing's thumbnail URL, or null, to setImageTarget.
 */
package com.valdadex.valdadex.screens.category.components

import android.content.Context
import com.valdadex.valdadex.components.ProgressImageView
import com.valdadex.valdadex.models.item.ItemListing

class FramedProgressImageView(context: Context) :
    ProgressImageView(context) {

    var itemListing: ItemListing? = null
        set(itemListing) {
            field = itemListing
            this@FramedProgressImageView.setImageTarget(itemListing?.photoThumbnailUrl)
        }
}
