/*
 * Renders a campaign header: headline texts, hero and logo images loaded with Glide, charity and
 * verified badges, a column of link TextViews, a horizontal list of Instagram posts and an
 * animated earnings ticker. setCampaign is the entry point that fans out to the private binders,
 * and each binder hides its part when its data is empty. setTickerEarnings feeds
 * TickerEarningsAnimator separately. Links and posts open through deepLinkManager, which is
 * lateinit and read only inside click callbacks, so it must be set before the user taps one.
 */
package campaign

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.TimeFormatter
import app.extensions.dpToPx
import app.extensions.setDebouncedClickAction
import app.resources2.ResourceIds2
import app.resources2.ResourceIdsMain
import app.resources2.TextAppearances
import app.ui.binding.CampaignExpandingDescriptionBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valdadex.valdadex.components.EdgeSpacingItemDecoration
import push.DeepLinkHandler2
import adapter.RefinementAdapter

class CampaignHeaderView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CampaignHeaderViewBase(context, attrs, defStyleAttr)  {

    private var binding: CampaignExpandingDescriptionBinding
    private var tickerAnimator: TickerEarningsAnimator = TickerEarningsAnimator()
    private val  instagramAdapter = RefinementAdapter()

    lateinit var deepLinkManager: DeepLinkHandler2

    /**
     * Remembers the last target, so each call animates from where the previous call aimed, not
     * from the value currently on screen.
     */
    private inner class TickerEarningsAnimator(private var currentValue: Int = 0) {

        fun animateTo(target: Int) {
            if (currentValue != target) {
                // Runs for 2000 ms and accelerates; e.g. going from 0 to 90 writes
                // TimeFormatter.format of each intermediate Int and ends on 90. An equal target
                // starts nothing and leaves the text unchanged.
                ValueAnimator.ofInt(currentValue, target).setDuration(2000).apply {
                    interpolator = AccelerateInterpolator(2f)
                    addUpdateListener { animation ->
                        if(animation.animatedValue is Int) {
                            binding.tickerText.text = TimeFormatter.format(animation.animatedValue as Int)
                        }
                    }
                }.start()
                // Set right after start rather than at the end, so a second call during a running
                // animation starts its own animator from this target.
                currentValue = target
            }
        }
    }


    init {
        binding = CampaignExpandingDescriptionBinding.inflate(LayoutInflater.from(context), this)

        setBackgroundResource(ResourceIdsMain.headerBackground)

        orientation = VERTICAL

        binding.instagramRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Turning off change animations stops items that are updated in place from
            // cross-fading; the cast assumes the default SimpleItemAnimator subclass.
            itemAnimator.apply {
                (this as SimpleItemAnimator).supportsChangeAnimations = false
            }
            adapter = instagramAdapter
            addItemDecoration(EdgeSpacingItemDecoration(SPACING.dpToPx(), rightSpacing = SPACING.dpToPx()))
        }

    }

    private fun bindInstagram(media: MediaData?) {
        // A null block returns early, so the Instagram views keep their previous state.
        if(media == null) return

        val hasAlias = media.alias.isNotEmpty()
        val noItems = media.posts.isEmpty()

        // The section needs both an alias and posts, but the title follows the alias alone; e.g.
        // an alias with no posts hides the container and the list while the title view stays
        // marked visible.
        binding.instagramContainer.isVisible = hasAlias && !noItems
        binding.instagramTitle.isVisible = hasAlias
        binding.instagramTitle.text = context.getString(ResourceIds2.instagramTitle, media.alias)

        binding.instagramRecyclerView.isVisible = !noItems
        // Each post becomes a PostItem that carries a Glide request manager and a callback opening
        // the post URL externally.
        val items = media.posts.map {
            PostItem( Glide.with(context), it) { url ->
                deepLinkManager.openExternalLink(url, context)
            }
        }

        instagramAdapter.submitItems(items)
    }

    private fun bindLinks(links: List<CampaignLinkData>) {
        val binding =  this@CampaignHeaderView.binding
        val hasLinks = links.isNotEmpty()
        // With no links the container is only hidden; its old children stay in place.
        binding.linksContainer.isVisible = hasLinks

        if (hasLinks) {

            // Cleared first so that a repeated setCampaign does not append duplicates.
            binding.linksContainer.removeAllViews()

            links.forEach { item ->
                val link = TextView(context)

                link.apply {
                    text = item.text
                    setTextAppearance(TextAppearances.linkText)
                    setDebouncedClickAction {
                        deepLinkManager.openExternalLink(item.url, this.context)
                    }
                }

                // Add margin top if the item is not the first one
                val margin =
                    if (binding.linksContainer.childCount > 0) 16.dpToPx() else 0

                binding.linksContainer.addView(link, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = margin
                })
            }
        }

    }

    private fun setHero(url: String) {
        val binding =  this@CampaignHeaderView.binding
        val hasLogo = url.isNotEmpty()
        // With an image URL the hero reserves 140 dp; without one it shrinks to 48 dp and no load
        // starts, so a previously loaded image is not cleared.
        binding.heroImage.minimumHeight = if (hasLogo) 140.dpToPx() else 48.dpToPx()

        if (hasLogo) {
            // Glide is given the application context, so this request is not tied to the view's
            // lifecycle.
            Glide.with(context.applicationContext)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.heroImage)
        }
    }

    private fun setLogo(url: String) {
        val binding =  this@CampaignHeaderView.binding
        val hasLogo = url.isNotEmpty()
        binding.logoImage.isVisible = hasLogo

        if (hasLogo) {
            Glide.with(context.applicationContext)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.logoImage)
        }
    }

    private fun setVerifiedVisibility(campaign: CampaignData) {
        val binding =  this@CampaignHeaderView.binding
        // The type is matched case-insensitively, so "Charity" counts too. A campaign with only
        // tickers shows charityContainer while both badges and verifiedContainer stay hidden.
        val isTradeForCharity = campaign.type.equals("charity", true)
        val isVerified = campaign.isVerified
        val hasTickers = campaign.ticker.isNotEmpty()
        binding.campaignType.isVisible = isTradeForCharity
        binding.isVerified.isVisible = isVerified
        binding.verifiedContainer.isVisible = isTradeForCharity || isVerified
        binding.charityContainer.isVisible = isTradeForCharity || isVerified || hasTickers
    }

    fun setCampaign(campaign: CampaignData) {
        with(binding) {
            headline.isVisible = campaign.headline.isNotEmpty()
            headline.text = campaign.headline
            subheadline.isVisible = campaign.subheadline.isNotEmpty()
            subheadline.text = campaign.subheadline
            description.isVisible = campaign.description.isNotEmpty()
            description.text = campaign.description

            setHero(campaign.heroImage)
            setVerifiedVisibility(campaign)
            bindLinks(campaign.links)
            setLogo(campaign.logo)
            bindInstagram(campaign.instagram)
        }
    }

    fun setTickerEarnings(earnings: Int) {
        tickerAnimator.animateTo(earnings)
        // Negative earnings hide the ticker, though the animator still runs toward that value;
        // zero stays visible.
        binding.tickerContainer.isVisible = earnings >= 0
    }

    companion object {

        private const val SPACING = 8

    }
}
