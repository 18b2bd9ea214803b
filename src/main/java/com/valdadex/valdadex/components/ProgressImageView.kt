/*
 * Shows either a Glide-loaded image or a looping ExoPlayer video for a photo resource, in a frame
 * that first inflates a layout resource and then adds the image view on top.
 * setPhotoResourceTarget chooses the path. Without a usable video url, it releases any player and
 * calls setImageTarget, which skips repeated targets, clears the old bitmap and starts a Glide
 * request. Otherwise it clears the image and startPlayer adds a PlayerView that starts paused
 * until setPlaying(true). The default image view reports each drawable change through
 * runnableListener, and detaching releases the player.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valdadex.valdadex.models.item.PhotoResource
import app.events.DisposableBag
import app.core.applyThemeTint
import app.extensions.createLoopingPlayer
import app.log.AppLogger
import app.resources2.R
import settings.AppearanceSettings
import app.text2.TextUtils2

open class ProgressImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * When positive, onMeasure derives the height from the width. -1 leaves measuring to
     * FrameLayout.
     */
    private var aspectRatio: Float = -1f

    lateinit var imageView: ImageView

    var usePlaceholder = false

    /**
     * Last target passed to resetImageTarget. setImageTarget uses it to skip reloading the same
     * url, and clearImage resets it so that the same url loads again later.
     */
    private var currentImageTarget: String? = null

    /**
     * Last drawable Glide delivered. It is reused as the placeholder for the next request, so the
     * previous image stays visible while the new one loads.
     */
    private var placeholderDrawable: Drawable? = null

    private var player: ExoPlayer? = null

    /**
     * Not cleared by releasePlayer. A matching url with a null player still builds a new player.
     */
    private var playerUrl: String? = null

    private var playerView: PlayerView? = null

    @JvmField
    val disposables = DisposableBag()

    /** Fires each time a new drawable is shown. */
    val runnableListener = androidx.lifecycle.MutableLiveData<Unit>()

    /**
     * Called from the base init, before any subclass constructor body runs, so an override must
     * not rely on subclass fields.
     */
    protected open fun createImageView(context: Context): ImageView {
        return NotifyingImageView(context)
    }

    init {
        // The editor gets only the preview layout, and no image view is created.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.CommonResourceIds.progressImageViewPreview, this)
        } else {

            LayoutInflater.from(context).inflate(R.CommonResourceIds.progressImageView, this)

            imageView = createImageView(context)
            addView(imageView)

            setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.ResourceIdsMain.imageBackground,
                    context.theme,
                ),
            )
        }
    }

    private fun clearImage() {
        currentImageTarget = null
        imageView.setImageBitmap(null)
    }

    private fun releasePlayer() {
        playerView?.let { view ->
            view.let { removeView(it) }
            playerView = null
        }

        // The player is stopped, then released, then dropped, so the next startPlayer builds a
        // fresh one.
        player?.stop()
        player?.release()
        player = null
    }

    private fun startPlayer(url: String, isMuted: Boolean) {
        // Only one player exists at a time. A different url releases the active player before
        // a new one is created.
        if (playerUrl != url) releasePlayer()
        // The same url with a live player leaves everything unchanged.
        if (player == null) {
            playerUrl = url
            player = context.createLoopingPlayer(
                url = url,
                muteStatus = isMuted,
            )

            playerView = LayoutInflater.from(context)
                .inflate(R.CommonResourceIds.playerView, this, false)
                .let { it as PlayerView }
                .apply {
                    setPlayer(this@ProgressImageView.player)
                    setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
                    // Created paused. setPlaying(true) starts playback.
                    this@ProgressImageView.player?.pause()
                }
                .also {
                    addView(it)
                }
        }
    }

    protected fun loadImage(imageTarget: String?, fallback: Int) {
        var request: RequestBuilder<Drawable> = Glide.with(context)
            .load(imageTarget)
            .error(fallback)
            .transition(DrawableTransitionOptions.withCrossFade())
            .fitCenter()
        if (usePlaceholder) {
            request = request.placeholder(placeholderDrawable)
        }
        // Both callbacks return false, so Glide still delivers the result or the error drawable to
        // the image view itself.
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean,
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable?>,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                placeholderDrawable = resource
                return false
            }
        }).into(imageView)
    }

    /** The whole image is shown, scaled to fit the cell's height. */
    fun fitHeight() {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /** The whole image is shown inside the view. */
    fun fit() {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    fun applyScaleType() {
        imageView.scaleType = AppearanceSettings.imageDefaultScaleType
    }

    fun setPlaying(selected: Boolean) {
        player?.let {
            if (selected) {
                it.play()
            } else if (!selected) {
                it.pause()
            }
        }
    }

    val currentBitmap: Bitmap?
        get() = (imageView.drawable as? BitmapDrawable)?.let {
            it.bitmap
        }

    open protected fun resetImageTarget(imageTarget: String?) {
        currentImageTarget = imageTarget
        imageView.setImageBitmap(null)
    }

    fun setImageTarget(
        imageTarget: String?, fallback: Int = -1,
    ) {
        // When both the new and current targets are blank, only the fallback drawable is shown (if
        // one was given), no request is made and the stored target stays unchanged.
        if (TextUtils2.isBlankOrNull(imageTarget) && TextUtils2.isBlankOrNull(currentImageTarget)) {
            if (fallback != -1) {
                imageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, fallback, context.theme,
                    ),
                )
            }
            return
        }

        // A repeated non-blank target returns early. Calling setImageTarget("a") twice loads once.
        if (!TextUtils2.isBlankOrNull(currentImageTarget) && currentImageTarget == imageTarget) {
            return
        }

        resetImageTarget(imageTarget)

        // An IllegalArgumentException raised while starting the request is logged, and the view
        // stays cleared.
        try {
            loadImage(imageTarget, fallback)
        } catch (e: IllegalArgumentException) {
            AppLogger.logger.logSection("Could not load image", e.message)
        }
    }

    inner class NotifyingImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) :
        AppCompatImageView(context, attrs, defStyleAttr) {
        init {
            applyThemeTint()
        }

        /**
         * Every drawable change clears the disposables tied to the old image and then posts Unit.
         * Posting with value requires the main thread.
         */
        override fun setImageDrawable(drawable: Drawable?) {
            super.setImageDrawable(drawable)
            disposables.clear()
            runnableListener.value = Unit
        }
    }

    fun setPhotoResourceTarget(
        photoResource: PhotoResource,
        position: Int? = -1,
        isVideoEnabled: Boolean = false,
        isMuted: Boolean = true,
    ) {
        // The video url is considered only when isVideoEnabled is true. A null or empty url takes
        // the image path.
        isVideoEnabled
            .let { if (it) photoResource.videoUrl else null }
            .let { it.isNullOrEmpty() }
            .let {
                if (it) {
                    releasePlayer()

                    setImageTarget(photoResource.largestAvailableUrl)

                    // Rotation is applied to the image view after the load request is issued.
                    imageView.setRotation(photoResource.imageRotation.toFloat())
                } else {
                    {
                        // Clearing resets currentImageTarget, so returning to the image later
                        // reloads it. The non-null assertion holds because the emptiness check
                        // passed.
                        clearImage()
                        startPlayer(url = photoResource.videoUrl!!, isMuted = isMuted)
                    }()
                }
            }
    }

    /**
     * Reattaching shows no video until setPhotoResourceTarget runs again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayer()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        if (aspectRatio > 0) {
            // A width of 400 with a ratio of 1.5 gives a height of 600, measured with the width's
            // mode.
            val newHeight = (MeasureSpec.getSize(widthMeasureSpec) * aspectRatio).toInt()
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.getMode(widthMeasureSpec)),
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }
}
