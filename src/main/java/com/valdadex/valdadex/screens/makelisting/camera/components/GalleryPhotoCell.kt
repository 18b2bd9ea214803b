/*
 * Square grid cell that shows a photo's thumbnail, with a translucent blue overlay showing its
 * selection order while it is selected. Both child views fill the cell with a margin of 5, and the
 * overlay is added second so it draws on top. Assigning photo pushes its bitmap, rotation and
 * selection state into the two views.
 */
package com.valdadex.valdadex.screens.makelisting.camera.components

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.screens.category.components.FramedProgressImageView
import com.valdadex.valdadex.util.ValdadexFont

class GalleryPhotoCell(context: Context) : RelativeLayout(context) {

    /**
     * Setting null only stores null, and the views keep the previous content. After isSelected or
     * order changes, photo must be assigned again for the views to update.
     */
    var photo: Photo? = null
        set(photo) {
            field = photo
            photo?.run {
                // Rotation applies below Android Q or when isRotate is set; for example,
                // orientation 90 turns the image view 90 degrees. Otherwise a reused cell keeps
                // any rotation it had before.
                if(isRotate || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    photoImageView.rotation = orientation.toFloat()
                }
                photoImageView.setImageBitmap(thumbFile)

                selectedText.visibility = if (photo.isSelected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The order text is updated even when the overlay is hidden.
                selectedText.text = "" + photo.order
            }

        }

    private val photoImageView: FramedProgressImageView = FramedProgressImageView(context).apply {
        setBackgroundColor(Color.WHITE)
        fit()
    }

    private val selectedText: ValdadexTextView = ValdadexTextView(context).apply {
        textSize = 20f
        setTextColor(Color.WHITE)
        typeface = ValdadexFont.REGULAR
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        setBackgroundColor(ResourcesCompat.getColor(resources,
                R.color.valdadex_blue_transparent, context.theme))
    }

    init {
        photoImageView.apply {
            this@GalleryPhotoCell.addView(this, ParamBuilder.rel().filled().margin(5).build())
        }

        selectedText.apply {
            this@GalleryPhotoCell.addView(this, ParamBuilder.rel().filled().margin(5).build())
        }
    }

    // Uses the width for both dimensions so the cell stays square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

}
