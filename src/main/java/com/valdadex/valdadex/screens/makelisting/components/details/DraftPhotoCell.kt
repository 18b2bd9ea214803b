/*
 * Displays one draft photo as a cell that margins position within a row. setPhoto stores the
 * DraftImage, and updateView chooses between two states: a placeholder with an outline background
 * and a progress bar while the image has no serverUrl, or a Glide load of that URL with the
 * image's rotation once it has one. The progress bar and the pen icon switch together. The
 * drawable Glide delivers is kept so another cell can copy its bitmap through leachBitmapFrom.
 */
package com.valdadex.valdadex.screens.makelisting.components.details

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.common.base.Strings
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.util.extensions.toDp

class DraftPhotoCell : FrameLayout {
    /**
     * Read once per cell; setIndex uses it as the gap before each cell.
     */
    private val spacing16Dp = context.resources
        .getDimension(R.dimen.spacing_16dp)
        .toInt()
        .toDp

    private lateinit var imageView: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var penIcon: ImageView

    var image: DraftImage? = null
        private set

    private var updating: Boolean = false
    /**
     * The last drawable Glide delivered for this cell, or null after a reset to the placeholder;
     * leachBitmapFrom on another cell reads it.
     */
    private var loadedDrawable: Drawable? = null
    /**
     * Stays 0 unless the (Context, Int) constructor sets it; setIndex adds it once for each
     * preceding cell.
     */
    private var cellWidthDp = 0

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.draft_photo_cell, this)
        imageView = findViewById<ImageView>(R.id.image_view)!!
        progressBar = findViewById<ProgressBar>(R.id.draft_progressbar)!!
        penIcon = findViewById<ImageView>(R.id.pen_icon)!!
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)


    constructor(context: Context, cellWidthDp: Int) : this(context) {
        this.cellWidthDp = cellWidthDp
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        disableActions()
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
        enableActions()
    }

    fun setPhoto(image: DraftImage?) {
        this.image = image
        updateView()
    }

    private fun updateView() {
        // Guards only against re-entry during this synchronous body; Glide's callbacks run after
        // the flag is reset.
        if (updating) {
            return
        }

        if (Strings.isNullOrEmpty(image?.serverUrl)) {
            updating = true
            // Cancels any earlier load so a late result cannot land on the placeholder, and the
            // cached drawable is dropped along with it.
            Glide.with(context).clear(imageView)
            loadedDrawable = null
            imageView.rotation = 0f
            imageView.setImageDrawable(null)
            imageView.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.bg_blue_square_outline,
                context.theme
            )
            showProgressBar()
        } else {
            updating = true

            hideProgressBar()
            imageView.background = null
            Glide.with(context)
                .load(image?.serverUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves Glide to apply its normal failure handling to the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Caches the delivered drawable for leachBitmapFrom; returning false still
                        // lets Glide set it into imageView.
                        loadedDrawable = resource
                        return false
                    }
                })
                .into(imageView)

            // Rotation is applied right away, before the asynchronous load completes; a missing
            // rotation means 0.
            imageView.rotation = image?.imageRotation?.toFloat() ?: 0f
        }
        updating = false
    }

    fun leachBitmapFrom(cell: DraftPhotoCell) {
        // Does nothing if the source cell has not received a drawable yet; only the view is
        // updated, not this cell's image or loadedDrawable.
        cell.loadedDrawable?.let {
            leachDrawableInternal(it)
            imageView.rotation = cell.imageView.rotation
        }
    }

    private fun leachDrawableInternal(drawable: Drawable?) {
        if (drawable == null) {
            imageView.setImageDrawable(null)
        } else {
            // Only bitmap drawables are copied; any other kind is logged, and the current image is
            // left as it is.
            if (drawable is BitmapDrawable) {
                imageView.setImageBitmap(drawable.bitmap)
            } else {
                RLog.star("UNKNOWN DRAWABLE", drawable)
            }
        }
    }

    fun setIndex(index: Int) {
        // A leading gap comes first, then each preceding cell adds one gap plus one cell width.
        // For example, with spacing16Dp 16 and cellWidthDp 80, index 0 gives 16 and index 2 gives
        // 32 + 16 + 160 = 208.
        val margin = (spacing16Dp * index) + spacing16Dp + (index * cellWidthDp)
        // Only index 4 gets a gap on the right.
        val lastMargin = if (index == 4) spacing16Dp else 0
        ParamBuilder.extractRel(this)
            .marginLeft(margin)
            .marginRight(lastMargin)
            .applyTo(this)
    }

    fun disableActions() {
        penIcon.visibility = View.GONE
    }

    fun enableActions() {
        penIcon.visibility = View.VISIBLE
    }
}
