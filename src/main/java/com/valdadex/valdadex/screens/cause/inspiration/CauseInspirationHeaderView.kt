/*
 * Vertical header that holds a total-raised view and a trending view, passes their clicks on to
 * its own callback properties, and hands totals and trending causes down to them through two
 * setters.
 */
package com.valdadex.valdadex.screens.cause.inspiration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.valdadex.valdadex.databinding.ViewCausesInspirationHeaderBinding

class CauseInspirationHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewCausesInspirationHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    var beneficiaryClick: (() -> Unit)? = null
    var onCauseClick: ((String) -> Unit)? = null
    var createAddClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL

        // Each lambda reads its callback only when the click happens, so a callback set after
        // construction still fires, and a click while the callback is null does nothing.
        binding.totalRaisedView.createAddClick = { createAddClick?.invoke() }
        binding.totalRaisedView.beneficiaryClick = { beneficiaryClick?.invoke() }
        binding.trendingView.onCauseClick = { onCauseClick?.invoke(it) }
    }

    fun setTotalRaised(totalRaised: Int) {
        binding.totalRaisedView.totalRaised = totalRaised
    }

    fun setTrending(trending: List<TrendingCauseData>) {
        binding.trendingView.trending = trending
    }
}
