/*
 * Small image cell that shows one item listing's image and draws a thin border around its bounds.
 * Setting a listing stores it for later reads and passes its small image URL to setImageTarget.
 * The border rectangle is resized on layout and stroked after the image is drawn.
 */
package com.valdadex.valdadex.screens.category.components.savedsearch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.evdelix.toolkit.drawing.DrawTools
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ProgressImageView
import com.valdadex.valdadex.models.item.ItemListing
import app.extensions.toColorInt

class ItemListingMiniCell(context: Context) : ProgressImageView(context) {

    private val borderRect = RectF()
    private val linePaint = DrawTools.buildStrokePaint(2, R.color.miniImageBorder.toColorInt(context))

    var itemListing: ItemListing? = null
        private set

    init {
        // Clears the will-not-draw flag so that draw is called and the border gets painted.
        setWillNotDraw(false)
    }

    fun setItemListing(listing: ItemListing) {
        itemListing = listing
        setImageTarget(listing.smallFitUrl)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            borderRect.right = width.toFloat()
            borderRect.bottom = height.toFloat()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.drawRect(borderRect, linePaint)
    }
}
