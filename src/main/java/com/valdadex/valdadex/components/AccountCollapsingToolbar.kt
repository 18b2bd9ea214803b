/*
 * Shows a user's star rating, ratings count and subtitle inside a collapsing toolbar, and fades
 * them as the app bar scrolls. Assigning user fills the views, while assigning appBarLayout sets
 * its elevation to zero and registers this view for offset callbacks. Each new offset becomes a
 * fraction of the scroll range, which drives the alpha of the expanded views and, inversely, of
 * countText. The scroll range is measured once, at the first changed offset.
 */
package com.valdadex.valdadex.components

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RatingBar
import androidx.core.view.isVisible
import app.extensions.dpToPx
import app.extensions.setViewMargins
import app.resources2.R
import app.ui.binding.RatingInfoBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.valdadex.valdadex.models.user.User
import kotlin.math.abs

class AccountCollapsingToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CollapsingToolbarLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener
{
	// Set in applyOffset and true only while the scroll fraction is exactly 0.
	var isExpanded = true
	// Zero means not measured yet, so applyOffset computes it on the first offset change.
	private var scrollRange = 0
	// Starts at 0, so a first callback with offset 0 does nothing.
	private var lastOffset = 0
	private val binding = RatingInfoBinding.inflate(LayoutInflater.from(context), this, true)
	var starRating: RatingBar = binding.ratingBar
	var appBarLayout: AppBarLayout? = null
		set(value) {
			field = value
			value?.elevation = 0f
			// Replaces the bar's elevation animator with one that only animates elevation to 0, so
			// the bar stays flat.
			val stateListAnimator = StateListAnimator()
			stateListAnimator.addState(intArrayOf(0), ObjectAnimator.ofFloat(value, "elevation", 0f))
			value?.stateListAnimator = stateListAnimator
			value?.addOnOffsetChangedListener(this)
        }
	var user: User? = null
		set(value) {
            field = value
            val total = 0
            // A null user or a null total shows "0".
            val totalTxt: String = value?.totalRating?.toString() ?: total.toString()
            val rating = value?.rating ?: 0f
            // A null user counts as no rating, which hides the stars, the numeric text and the
            // dot.
            val noRating = rating == 0f

            binding.ratingBar.isVisible = !noRating
            binding.ratingBar.rating = rating
            binding.ratingText.isVisible = !noRating
            // One decimal in the default locale, e.g. 3.66 gives "3.7".
            binding.ratingText.text = String.format("%.1f", rating)
            binding.dot.isVisible = !noRating

            binding.ratingsCount.text = context.getString(R.string.ratings_count, totalTxt)
            // With the stars and dot hidden, the first margin drops from 8dp to 0.
            binding.ratingsCount.setViewMargins(if (noRating) 0 else dpToPx(defaultMargin), dpToPx((defaultMargin)))

            binding.subtitle.text = value?.alias.orEmpty()
        }

	companion object
	{
		const val defaultMargin = 8
	}

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int)
	{
		applyOffset(verticalOffset)
	}

    // Fades the expanded content out and the collapsed content in as the app bar scrolls.
    private fun applyOffset(verticalOffset: Int)
    {
        if (verticalOffset == lastOffset)
        {
            return
        }

        lastOffset = verticalOffset
        if (scrollRange == 0)
        {
            scrollRange = height - minimumHeight
        }

        // For example, with height 300 and minimumHeight 100 the range is 200, and offset -50
        // gives 0.25: the expanded views go to alpha 0.75 and countText to 0.25.
        val fraction = abs(verticalOffset) / scrollRange.toFloat()
        isExpanded = 0f == fraction

        binding.subtitle.alpha = 1 - fraction
        binding.ratingsCount.alpha = 1 - fraction
        binding.dot.alpha = 1 - fraction
        binding.ratingText.alpha = 1 - fraction


        binding.ratingBar.alpha = 1 - fraction

        binding.countText.alpha = fraction
    }
}
