/*
 * Drives a collapsing home header whose look follows a collapse fraction from 0 to 1.
 * onHeaderChanged loads the background image and, when a video URL exists, swaps in a new muted,
 * repeating player. onOffsetChanged blends colours, fades the image into its overlay, and shrinks
 * and shifts the logo. The player is played or paused on visibility changes and released on
 * detach.
 */
package com.valdadex.valdadex.components.toolbar

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.FeedbackButton
import com.valdadex.valdadex.databinding.ToolbarCollapsingHomeBinding
import com.valdadex.valdadex.screens.start.entities.StartPage
import com.valdadex.valdadex.util.ColorUtils
import com.valdadex.valdadex.util.extensions.getMutedRepeatingExoPlayer
import app.extensions.toColorInt
import com.valdadex.valdadex.util.extensions.toPx

class HomeCollapsingToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ToolbarCollapsingHomeBinding

    /**
     * Starts at -1, outside the accepted range, so the first valid offset is always applied.
     */
    private var percentage = -1f
    private val crossFade = DrawableTransitionOptions.withCrossFade()
    private val appTextColor = R.color.appText.toColorInt(context)
    private val appWhiteColor = R.color.appDefinedWhite.toColorInt(context)
    private val appBrandedPrimaryColor = R.color.appDefinedBrandedPrimary.toColorInt(context)
    private var exoPlayer: SimpleExoPlayer? = null

    private val topMargin = 8.toPx
    private val minHeight = 76.toPx

    init {
        binding = ToolbarCollapsingHomeBinding.inflate(LayoutInflater.from(context), this)
        minimumHeight = minHeight
    }

    fun getToolbar(): SearchToolbar2 {
        return binding.toolbar
    }

    fun getToolbarTop(): ConstraintLayout {
        return binding.toolbarTop
    }

    fun getFeedbackIcon(): FeedbackButton {
        return binding.feedbackIcon
    }

    /**
     * Campaign mode hides the image layers and returns before loading anything, leaving the video
     * view and any current player as they are.
     */
    fun onHeaderChanged(header: StartPage.Header, isCampaignMode: Boolean) {
        val campaignVisibility = if (isCampaignMode) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.toolbarStaticImageOverlay.visibility = campaignVisibility
        binding.toolbarImage.visibility = campaignVisibility
        binding.toolbarImageOverlay.visibility = campaignVisibility

        if (isCampaignMode) {
            return
        }

        Glide.with(binding.toolbarImage)
            .load(header.backgroundImage?.mediumURL)
            .transition(crossFade)
            .centerCrop()
            .into(binding.toolbarImage)

        val videoSubmodel = header.backgroundVideo
        if (videoSubmodel != null) {
            val url = videoSubmodel.mediumURL
            if (url != null) {
                // The old player is stopped and released before it is replaced, so one player is
                // held at a time. A header without a video URL keeps the current player.
                exoPlayer?.stop()
                exoPlayer?.release()
                exoPlayer = context.getMutedRepeatingExoPlayer(url)

                binding.toolbarVideo.apply {
                    player = exoPlayer
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Plays when the view reported by the change is visible, and pauses on GONE or INVISIBLE.
        when (visibility == View.VISIBLE) {
            true -> exoPlayer?.play()
            false -> exoPlayer?.pause()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        exoPlayer?.stop()
        exoPlayer?.release()
        // Nulling the field makes later visibility callbacks no-ops until onHeaderChanged builds a
        // new player.
        exoPlayer = null
    }

    fun onOffsetChanged(percentage: Float = 0f) {

        // NaN or out-of-range values are reported to Crashlytics and ignored; a repeat of the last
        // value returns below. Example at 0.5: image and overlay are each at half alpha, the
        // guideline sits at 0.5 + 0.265 × 0.5 = 0.6325, the logo scales to 0.925, and the margin
        // is half of topMargin, such as 12px from 24px.
        if(percentage.isNaN() || percentage < 0f || percentage > 1f) {
            val e = Exception("HomeCollapsingToolbar:onOffsetChanged invalid value")
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        if (this.percentage == percentage) {
            return
        }

        this.percentage = percentage

        // Both blends use the same fraction: the icon colour moves between appText and white, the
        // logo colour between appText and the branded primary.
        val color = ColorUtils.blendColors(appTextColor, appWhiteColor, percentage)
        val logoColor = ColorUtils.blendColors(appTextColor, appBrandedPrimaryColor, percentage)

        binding.toolbarImage.alpha = 1 - percentage
        binding.toolbarImageOverlay.alpha = percentage

        binding.feedbackIcon.updateColors(color)
        binding.toolbarLogo.setColorFilter(logoColor, PorterDuff.Mode.SRC_IN)
        binding.guidelineCenter.setGuidelinePercent(0.5f + 0.265f * percentage)

        // Pivot at the bottom centre, so the logo shrinks toward its lower edge rather than its
        // middle.
        binding.toolbarLogo.pivotX = binding.toolbarLogo.width.toFloat() / 2
        binding.toolbarLogo.pivotY = binding.toolbarLogo.height.toFloat()

        binding.toolbarLogo.scaleX = 1f - percentage * 0.15f
        binding.toolbarLogo.scaleY = 1f - percentage * 0.15f

        // One value serves as the toolbar's top margin and the logo's bottom margin, reaching 0
        // when fully collapsed.
        val margin = (topMargin * (1 - percentage)).toInt()

        (binding.toolbar.layoutParams as ConstraintLayout.LayoutParams).topMargin = margin

        (binding.toolbarLogo.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = margin
    }
}
