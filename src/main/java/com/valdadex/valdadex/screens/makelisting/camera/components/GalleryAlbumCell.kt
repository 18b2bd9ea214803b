/*
 * Lays out one album row in code: a thumbnail sized 100 on the left, with the title and the item
 * count stacked to its right at fixed margins. Assigning album fills these views from it.
 */
package com.valdadex.valdadex.screens.makelisting.camera.components

import android.content.Context
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.screens.category.components.FramedProgressImageView
import com.valdadex.valdadex.util.ValdadexFont
import app.extensions.toColorInt

class GalleryAlbumCell(context: Context) : RelativeLayout(context) {

    private val albumImageView = FramedProgressImageView(context).also { view -> view.fit() }
    private val title = ValdadexTextView(context).apply {
        textSize = 16f
        typeface = ValdadexFont.REGULAR
        setTextColor(R.color.appText.toColorInt(context))
    }
    private val count = ValdadexTextView(context).apply {
        textSize = 16f
        setTextColor(R.color.appTextSecondary.toColorInt(context))
    }

    /**
     * The text views start at left margin 120, which clears the thumbnail's 10 margin plus its 100
     * size. The title sits at top 45 and the count 20 below it.
     */
    init {
        addView(albumImageView, ParamBuilder.rel()
                .of(100)
                .marginLeft(10)
                .marginTop(10)
                .marginBottom(10)
                .build())

        addView(title, ParamBuilder.rel()
                .of(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .marginLeft(120)
                .marginTop(45)
                .build())

        addView(count, ParamBuilder.rel()
                .of(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .marginLeft(120)
                .marginTop(65)
                .build())
    }
    
    var album: Album? = null
        set(album) {
            field = album
            // A null album is stored, but the previous title, count and image stay on screen.
            if (album == null) return
            title.text = album.title
            val thumb = album.thumbnail

            // With a thumbnail, its thumbFile is shown directly. Without one, the no_photo
            // drawable is shown through setImageTarget with a null target.
            if (thumb != null) {
                albumImageView.setImageBitmap(thumb.thumbFile)
                count.text = album.count.toString()
            } else {
                albumImageView.setImageTarget(null, R.drawable.no_photo)
                count.text = album.count.toString()
            }
        }
}
