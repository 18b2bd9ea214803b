package screen.gallery

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.valdadex.valdadex.components.ProgressImageView
import com.valdadex.valdadex.models.item.PhotoResource
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

class ZoomableImageView(context: Context, attrs: AttributeSet? = null) : ProgressImageView(context, attrs)  {

    init {
        // Fills the parent frame, so the zoomable area covers the whole container.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * Supplies the zoomable view that ProgressImageView hosts instead of a plain ImageView.
     */
    override fun createImageView(context: Context): ImageView =  ZoomTouchView(context, null)

    /** Shows the photo at [position] with the default video and sound settings. */
    fun setPhotoResourceWithDefaults(photoResource: PhotoResource, position: Int) =
        setPhotoResourceTarget(photoResource, position)

    private inner class ZoomTouchView(context: Context, attrs: AttributeSet?) : ImageViewTouch(context, attrs) {
        private val doubleTapZoom = 3.5f
        private val standardZoom = 1f

        init {
            setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
            setDoubleTapEnabled(true)
        }

        // Toggles between the double-tap zoom and the standard scale.
        override fun onDoubleTapPost(scale: Float, maxZoom: Float, minZoom: Float): Float {
            // Exact float comparison. Any scale other than exactly 1, such as 2 after a pinch,
            // double-taps back to 1.
            return if (getScale() == standardZoom) doubleTapZoom else standardZoom
        }

        override fun setImageDrawable(drawable: Drawable?) {
            super.setImageDrawable(drawable)
            // Clears the image's subscriptions on every drawable change, null included, as the plain image view does.
            disposables.clear()
        }
    }
}
