/*
 * Shows one draft image in a white cell, rotated by the draft's stored rotation through an image
 * matrix. setDraftImage loads the image by URL. Whenever the progress image view signals through
 * its runnableListener, run reapplies the matrix, because the drawable's size can only be measured
 * once it exists. actAsTransitionWith instead shows a given bitmap on a transparent background and
 * plays a shrink-and-fade animation. If the cell has no width yet, that animation waits for
 * onLayout.
 */
package com.valdadex.valdadex.screens.makelisting.camera.components

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.components.ProgressImageView
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.util.RealmUtils

class DraftImagePagerCell @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null) : RelativeLayout(context, attrs), Runnable {

    private val imageView: ProgressImageView = ProgressImageView(context).also { view ->
        view.fit()
    }

    private var rotation = 0
    private var draftImage: DraftImage? = null
    private var pendingTransition = false

    init {
        setBackgroundColor(Color.WHITE)
        addView(imageView, ParamBuilder
                .rel()
                .filled()
                .build())
    }

    val bitmap: Bitmap?
        get() = imageView.currentBitmap

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observes with the LifecycleOwner found by unwrapping the context. The observer is
        // removed in onDetachedFromWindow, so a reattached cell does not register twice.
        imageView.runnableListener.observe(lifecycleOwner, Observer {
            run()
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        imageView.runnableListener.removeObservers(lifecycleOwner)
    }

    fun setDraftImage(draftImage: DraftImage) {
        // An invalid Realm object clears draftImage, so later updateRotation calls do nothing.
        if (!RealmUtils.isValid(draftImage)) {
            this.draftImage = null
            return
        }
        this.draftImage = draftImage
        rotation = draftImage.imageRotation
        updateRotation()
        imageView.setImageTarget(draftImage.serverUrl)
    }

    override fun run() {
        updateRotation()
    }

    private fun updateRotation() {
        // Returns early until a draft is set and a drawable exists to measure.
        if (draftImage == null || imageView.imageView.drawable == null) {
            return
        }

        imageView.imageView.scaleType = ImageView.ScaleType.MATRIX
        val w = imageView.imageView.drawable.bounds.width().toFloat()
        val h = imageView.imageView.drawable.bounds.height().toFloat()
        // At 90 or 270 degrees the image's width lies along the cell's height, so the ratios swap.
        // For example, a 400x200 drawable in a 300x600 cell at 90 degrees scales by min(600/400,
        // 300/200) = 1.5.
        val scale: Float = when (rotation) {
            90, 270 -> {
                minOf(height / w, width / h)
            }
            else -> {
                minOf(width / w, height / h)
            }
        }
        val rotatorView = imageView.imageView
        var matrix = Matrix()
        // Scales first, then centers the scaled image, then rotates about the cell's center, which
        // keeps the rotated image centered.
        matrix.postScale(scale, scale)
        matrix.postTranslate((width - w * scale) / 2f, (height - h * scale) / 2f)
        matrix.postRotate(rotation.toFloat(), (width / 2).toFloat(), (height / 2).toFloat())
        rotatorView.imageMatrix = matrix
    }

    fun actAsTransitionWith(draftImage: DraftImage, bitmap: Bitmap?) {
        setBackgroundColor(Color.TRANSPARENT)
        imageView.imageView.setImageBitmap(bitmap)
        this.draftImage = draftImage

        rotation = draftImage.imageRotation
        visibility = VISIBLE

        // Zero width means the cell is not laid out yet, where the computed scale would be 0, so
        // completeTransition waits for onLayout.
        if (width == 0) {
            pendingTransition = true
        } else {
            completeTransition()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (pendingTransition) {
            completeTransition()
        }
    }

    private fun completeTransition() {
        pendingTransition = false
        updateRotation()
        alpha = 1f
        scaleX = 1f
        scaleY = 1f
        animate().scaleX(0.7f)
                .scaleY(0.7f)
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    visibility = GONE
                }.start()
    }

    /**
     * Follows ContextWrapper base contexts until one is a LifecycleOwner. The context chain must
     * reach one, or the cast fails.
     */
    private val lifecycleOwner: LifecycleOwner
        get() {
            var context = context
            while (context !is LifecycleOwner) {
                context = (context as ContextWrapper).baseContext
            }
            return context
        }
}
