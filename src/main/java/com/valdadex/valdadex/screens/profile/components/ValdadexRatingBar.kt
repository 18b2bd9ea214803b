/*
 * Draws a horizontal bar for a rating out of five as a coloured fill over a rounded track. The
 * view's background is the track drawable, and a single child View carries the fill drawable.
 * setRating recolours the fill and resizes the child. onLayout rounds both drawables using half
 * the current height.
 */
package com.valdadex.valdadex.screens.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.evdelix.toolkit.drawable.RoundRectDrawable
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import app.extensions.toColorInt

class ValdadexRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : RelativeLayout(context, attrs) {

    companion object {
        /**
         * Fill width at a full rating of 5, passed to ParamBuilder as a float.
         */
        const val BAR_WIDTH_DP = 140f
    }

    private val appDefinedWhite: Int = R.color.appDefinedWhite.toColorInt(context)
    private val appDefinedDanger: Int = R.color.appDefinedDanger.toColorInt(context)
    private val appDefinedWarning: Int = R.color.appDefinedWarning.toColorInt(context)
    private val appDefinedSuccess: Int = R.color.appDefinedSuccess.toColorInt(context)
    private val appReviewBarBackground: Int = R.color.appReviewBarBackground.toColorInt(context)

    private val backgroundRect = RoundRectDrawable(appReviewBarBackground)
    private val foregroundRect = RoundRectDrawable(appDefinedWhite)
    private val progressBar = View(context)

    init {
        background = backgroundRect
        progressBar.background = foregroundRect
        // Filled params cover the whole track until setRating replaces them.
        addView(progressBar, ParamBuilder.rel().filled().build())
    }

    /**
     * For example, 3.5 gives the warning colour and width 3.5 / 5 * 140 = 98, and 2 gives danger
     * at 56. Ratings are not clamped, so 6 yields 168.
     */
    fun setRating(rating: Float) {
        when {
            rating <= 2 -> foregroundRect.color = appDefinedDanger
            rating >= 4 -> foregroundRect.color = appDefinedSuccess
            else -> foregroundRect.color = appDefinedWarning
        }
        val width = rating / 5 * BAR_WIDTH_DP
        progressBar.layoutParams = ParamBuilder.rel().of(width, ViewGroup.LayoutParams.MATCH_PARENT).build()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Only runs when the bounds changed. Half the height makes the ends fully round, for
        // example height 12 gives radius 6.
        if (changed) {
            backgroundRect.setCornerRadius(height / 2f)
            foregroundRect.setCornerRadius(height / 2f)
        }
    }

}
