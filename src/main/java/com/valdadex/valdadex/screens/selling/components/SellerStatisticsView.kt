/*
 * Shows a seller's listing statistics from a ZalviLin record inside a LinearLayout that inflates
 * its own binding. setData fills in the counts, the price values, a progress bar against a cap of
 * 100 auctions this month, and a notice text that contains a read-more link. The link calls
 * onReadMoreClick when it is clicked. setHeaderBackground loads the header image through Glide.
 * showDetails and isDetailsShowing toggle and query the details container independently of the
 * data.
 */
package com.valdadex.valdadex.screens.selling.components

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewSellerStatisticsBinding
import com.valdadex.valdadex.glide.GlideApp
import com.valdadex.valdadex.managers.ZalviLin
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.makeBold
import com.valdadex.valdadex.util.extensions.makeLinks
import app.extensions.toColorInt

class SellerStatisticsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * Inflating with attachToRoot set to true adds the layout directly as a child of this view.
     */
    private val binding = ViewSellerStatisticsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The callback is read at click time, so it can be assigned before or after setData.
     */
    var onReadMoreClick: (() -> Unit)? = null

    fun setData(zalviLin: ZalviLin, dateLastAuctionDeleted: String?) {
        // When the record is invalid, the method returns early and whatever was shown before stays
        // on screen.
        if (!RealmUtils.isValid(zalviLin)) {
            return
        }

        // A null date counts as 0 days.
        val daysSinceLastAuctionDeleted = dateLastAuctionDeleted?.let { ValdadexFormatter.getDaysAgo(dateLastAuctionDeleted) } ?: 0

        // Counts
        binding.addedCountText.text = zalviLin.auctionsThisMonth.toString()
        // The active and sold totals add the regular count to the BIN count, while the active
        // label below uses only activeCount.
        binding.activeCountText.text = (zalviLin.activeCount + zalviLin.activeBinCount).toString()
        binding.soldCountText.text = (zalviLin.soldCount + zalviLin.soldBinCount).toString()
        binding.unsoldCountText.text = zalviLin.unsoldThisMonth.toString()

        // Count labels
        binding.activeLabelText.text = context.getString(R.string.selling_ongoing_bids, zalviLin.activeCount)
        binding.soldLabelText.text = context.getString(R.string.selling_total_last_days, daysSinceLastAuctionDeleted)

        // Values
        val activeValue = zalviLin.activeValue
        val soldValue = zalviLin.soldValue

        binding.activeValueText.text = ValdadexFormatter.buildPriceString(activeValue)
        binding.soldValueText.text = ValdadexFormatter.buildPriceString(soldValue)

        // States
        val showActiveValue = activeValue > 0
        // The sold value is also shown when both values are zero, so one value row stays visible.
        // With an active value above zero and a sold value of zero, only the active row is shown.
        val showSoldValue = soldValue > 0 || (soldValue == 0 && activeValue == 0)

        binding.activeValueContainer.visibility = if (showActiveValue) View.VISIBLE else View.GONE
        binding.soldValueContainer.visibility = if (showSoldValue) View.VISIBLE else View.GONE

        // Progress bar
        val numAuctionsThisMonth = zalviLin.auctionsThisMonth
        val totalAuctionsAllowed = 100
        // The fraction is capped at 1: 45 auctions give 0.45, while 130 auctions are capped to 100
        // and give 1.0.
        val progressPerc = numAuctionsThisMonth.coerceAtMost(totalAuctionsAllowed) / totalAuctionsAllowed.toFloat()
        val isProgressFull = progressPerc == 1f
        // A full bar swaps the themed progress drawable for a solid danger colour.
        val progressDrawable: Drawable? = if (isProgressFull) {
            ColorDrawable(R.color.appDefinedDanger.toColorInt(binding.progress.context))
        } else {
            ResourcesCompat.getDrawable(binding.progress.resources, R.drawable.statistics_progress_bar_horizontal, binding.progress.context.theme)
        }
        // The fraction is scaled to a whole number from 0 to 100, so 0.45 becomes 45.
        binding.progress.progress = (progressPerc * 100).toInt()
        binding.progress.progressDrawable = progressDrawable

        // Progress description
        val noticeColorRes = if (isProgressFull) R.color.appTextDanger else R.color.appTextSecondary
        // The notice text turns to the danger colour at the same point that the bar is full.
        binding.noticeText.setTextColor(noticeColorRes.toColorInt(binding.noticeText.context))
        binding.noticeText.text = binding.noticeText.context.getString(R.string.selling_statistics_notice, totalAuctionsAllowed)

        // Interaction for description (Read more)
        binding.noticeText.makeLinks(binding.noticeText.context.getString(R.string.selling_statistics_notice_read_more) to
                View.OnClickListener {
                    // Clicks are forwarded only when a callback is set.
                    onReadMoreClick?.invoke()
                })

        binding.noticeText.makeBold(binding.noticeText.context.getString(R.string.selling_statistics_notice_add_more),
                                    binding.noticeText.context.getString(R.string.selling_statistics_notice_restart))
    }

    fun setHeaderBackground(url: String) {
        // The request is tied to this view, fits the image inside the header and cross-fades over
        // 500 ms.
        GlideApp.with(this)
                .load(url)
                .fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(binding.headerBackground)
    }

    fun isDetailsShowing(): Boolean {
        return binding.detailsContainer.visibility == View.VISIBLE
    }

    fun showDetails(show: Boolean) {
        binding.detailsContainer.visibility = if (show) View.VISIBLE else View.GONE
    }
}
