/*
 * Shows a campaign's headline, collapsible description, links, logo and charity or verified badges
 * in a vertical view, and keeps a live earnings ticker. setCampaign fills the views and makes a
 * first ticker fetch. Once lifecycleOwner is set, each resume starts a background task that runs
 * every 5 seconds and, while the view is attached, posts a fetch to the UI thread. Pause cancels
 * that task, and destroy shuts the executor down and removes the observer. Each successful fetch
 * animates the shown amount from the last value to the new one and reports it to the optional
 * listener.
 */
package com.valdadex.valdadex.screens.results.components

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.Glide
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.databinding.ViewCampaignHeaderBinding
import com.valdadex.valdadex.managers.CampaingManager
import com.valdadex.valdadex.managers.DeepLinkManager
import com.valdadex.valdadex.models.Campaign
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class CampaignHeader(context: Context) : LinearLayout(context), LifecycleObserver {

    private val binding: ViewCampaignHeaderBinding
    private val scheduledExecutor = Executors.newScheduledThreadPool(1)
    private var scheduledFuture: ScheduledFuture<*>? = null
    @JvmField
    var campaignEarnings: Int = 0
    /**
     * Built with campaignEarnings as it is at construction, which is 0, so the first fetched value
     * animates up from 0; later assignments to campaignEarnings do not reach the animation.
     */
    private val tickerAnimation = TickerAnimation(campaignEarnings)
    private var campaign: Campaign? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            value?.lifecycle?.addObserver(this)
            field = value
        }

    interface OnTickerEarningsFetchedListener {
        fun onTickerEarningsFetched(earnings: Int)
    }

    @JvmField
    var onTickerEarningsFetchedListener: OnTickerEarningsFetchedListener? = null

    /**
     * Keeps the last target value so each new value animates from there, and skips equal values.
     * Example: after 100, a fetch of 250 animates 100 to 250 over 2 seconds, speeding up, and
     * writes each frame's integer through buildPriceString.
     */
    private inner class TickerAnimation(private var earnings: Int) {
        fun start(newEarnings: Int) {

            if (earnings == newEarnings) {
                return
            }

            ValueAnimator.ofInt(earnings, newEarnings)
                    .setDuration(2000L)
                    .apply {
                        interpolator = AccelerateInterpolator(2F)
                        addUpdateListener {
                            val animationValue = it.animatedValue
                            if (animationValue is Int) {
                                binding.tickerEarnings.text = ValdadexFormatter.buildPriceString(animationValue)
                            }

                        }
                        start()
                    }

            // Stored as soon as the animation starts, so the next call animates from this target
            // even if the current animation is still running.
            earnings = newEarnings

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun scheduleTickerPoll() {
        // Runs with an initial delay of 0, then 5 seconds after each run ends. The executor thread
        // only posts to the view, so fetchTickerEarnings and its view changes start on the UI
        // thread; ticks while detached are skipped.
        scheduledFuture = scheduledExecutor.scheduleWithFixedDelay({
            if (isAttachedToWindow) {
                post { fetchTickerEarnings() }
            }
        }, 0, 5, TimeUnit.SECONDS)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseTickerPoll() {
        // Interrupts the task if it is running but keeps the executor, so the next resume can
        // schedule again.
        scheduledFuture?.cancel(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun releaseTickerPoll() {
        // The owner will not resume again, so the poll thread and the observer are released.
        scheduledExecutor.shutdownNow()
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }


    init {

        ViewHelper.animateChanges(this)
        orientation = VERTICAL

        // Inflated without a parent and added as the only child of this vertical layout.
        binding = ViewCampaignHeaderBinding.inflate(LayoutInflater.from(context)).apply {
            addView(root)
        }

    }

    fun setCampaign(campaign: Campaign) {

        // Stored first because fetchTickerEarnings, called below and by each poll, reads this
        // field.
        this.campaign = campaign

        binding.apply {
            headline.text = campaign.headline
            title.text = campaign.subheadline
            description.setCollapsibleText(campaign.description)

            val hasLinks = campaign.links.size > 0

            // The links container opens only once the description is expanded, and only if there
            // are links.
            description.onExpandedListener = {
                linksContainer.visibility = if (hasLinks) View.VISIBLE else View.GONE
            }

            title.visibility = if (campaign.subheadline.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Description is not streched, show links
            if (!description.isShowMore && hasLinks) {
                linksContainer.visibility = View.VISIBLE
            }

            fetchTickerEarnings()

            // Render any links
            if (campaign.links.size > 0) {
                // Clearing first means a repeat call with links replaces the list instead of
                // appending to it.
                linksContainer.removeAllViews()
                campaign.links.forEach { link ->
                    val tv = ValdadexTextView(context).apply {
                        text = link.text
                        setTextAppearance(R.style.Text_Medium)
                        setPreventDoubleClickListener {
                            // Deep link handling gets the first try; only if it declines and href
                            // is non-null is the URL opened with an ACTION_VIEW intent.
                            if (!DeepLinkManager.handleURL(
                                            context,
                                            link.href,
                                            null
                                    )
                            ) {
                                link.href?.let { url ->
                                    Log.d("LINK_", "Opening external site ${Uri.parse(url)}")
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                        context.startActivity(this)
                                    }
                                }
                            }
                        }
                    }

                    linksContainer.addView(
                            tv,
                            ParamBuilder
                                    .lin()
                                    .of(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                    .marginTop(8)
                                    .build()
                    )
                }
            }

            if (campaign.hasLogo()) {
                logo.visibility = View.VISIBLE
                Glide.with(context.applicationContext)
                        .load(campaign.logo)
                        .into(logo)
            }

            val isCharity = campaign.type.equals("charity", true)
            val isVerified = campaign.isVerified
            val tickerUrlNull = campaign.ticker.isNullOrEmpty()

            // Shown if any one holds: the type matches "charity" ignoring case, the campaign is
            // verified, or it has a ticker URL. For example, an unverified charity with no ticker
            // shows this area and verifiedContainer, but hides the isVerified mark.
            charityContainer.visibility =
                    if (isCharity || isVerified || !tickerUrlNull) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

            binding.isVerified.visibility = if (isVerified) View.VISIBLE else View.GONE
            verifiedContainer.visibility =
                    if (isVerified || isCharity) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

            // Hidden only when both title and description are null or empty.
            descriptionGroup.visibility = if (campaign.title.isNullOrEmpty() && campaign.description.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        }
    }

    /**
     * With no campaign or an empty ticker URL, the ticker and its divider are hidden at once.
     * Otherwise their visibility is set in the callback: success with a value of 0 or more shows
     * them and animates to that value, while failure or -1 hides them and leaves the shown amount
     * unchanged.
     */
    private fun fetchTickerEarnings() {
        campaign?.let { campaign ->
            if (!campaign.ticker.isNullOrEmpty()) {
                CampaingManager.instance.fetchCampaignTicker(campaign.ticker) { success, _, _, value ->
                    if (success && value > -1) {
                        tickerAnimation.start(value)
                        onTickerEarningsFetchedListener?.onTickerEarningsFetched(value)
                    }
                    binding.apply {
                        tickerContainer.visibility = if (success && value > -1) View.VISIBLE else View.GONE
                        divider2.visibility = if (success && value > -1) View.VISIBLE else View.GONE
                    }
                }
                return
            }
        }
        binding.apply {
            tickerContainer.visibility = View.GONE
            divider2.visibility = View.GONE
        }
    }
}
