/*
 * Shows a VIP banner ad from a HybridBannerAd, with a placeholder in its place whenever the ad is
 * not loaded. setContainer binds the first container only: it registers this view as the listener
 * and moves the container's ad view into vipAdContainer. The load and failure callbacks toggle the
 * ad and placeholder, and visibility changes pause or resume the ad. Detaching from the window
 * unregisters the listener and destroys the ad view.
 */
package ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.extensions.dpToPx
import app.extensions.toColorInt2
import app.layout3.ParamBuilder
import app.resources2.R
import app.ui.binding.CardHeaderBinding
import com.google.android.gms.ads.admanager.AdManagerAdView
import javax.inject.Inject
import push.UserSessionStore
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Handles the special case of displaying a VIP ad.
 * */
@SuppressLint("CustomViewStyleable")
class VipAdView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InjectableFrameLayout(context, attrs, defStyleAttr), HybridBannerAd.BannerListener {
    private val binding: CardHeaderBinding =
        CardHeaderBinding.inflate(LayoutInflater.from(context), this)
    private var adView: AdManagerAdView? = null
    val loadingFlag = AtomicBoolean()
    @Inject lateinit var valdadexAnalytics: UserSessionStore
    private var container: HybridBannerAd? = null

    init {
        // Fixed background color and 16dp vertical padding frame the VIP card.
        setBackgroundColor(R.color.vip_ad_background.toColorInt2(context))
        setPadding(0, dpToPx(16), 0, dpToPx(16))
    }

    /**
     * The ad and the placeholder are always set to opposite visibilities, chosen from
     * container.isLoaded.
     */
    override fun onAdLoaded2(container: HybridBannerAd) {
        binding.vipAdContainer.visibility = when {
            container.isLoaded -> VISIBLE
            else -> GONE
        }
        binding.vipAdPlaceholderContainer.visibility = when {
            container.isLoaded -> GONE
            else -> VISIBLE
        }
        valdadexAnalytics.trackEvent("ad_received")
    }

    /**
     * On failure the placeholder replaces the ad.
     */
    override fun onAdFailed(container: HybridBannerAd) {
        binding.vipAdContainer.visibility = GONE
        binding.vipAdPlaceholderContainer.visibility = VISIBLE
    }

    override fun onFactReady(container: HybridBannerAd) {
        // Not needed here
    }

    override fun onAdClicked2() {
        valdadexAnalytics.trackEvent("ad_opened")
    }

    /**
     * The ad view is destroyed here, so a view that is detached and then reattached keeps no live
     * ad, and setContainer will not bind again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        container?.listener = null
        adView?.destroy()
        adView?.setAppEventListener(null)
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, pauses the ad.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        adView?.let {
            when (visibility) {
                VISIBLE -> it.resume()
                else -> it.pause()
            }
        }
    }

    fun setContainer(container: HybridBannerAd) {
        // Once any container is bound, later calls return at once, so the view keeps its first ad.
        if (this.container != null) return
        this.container?.listener = null
        this.container = container.also { bannerFrame -> bannerFrame.listener = this }
        adView = container.adView
        adView?.setAppEventListener(null)
        binding.vipAdContainer.removeAllViews()
        // matchWidthWrapHeight makes the ad span the card's width.
        binding.vipAdContainer.addView(adView,
            ParamBuilder.frame().matchWidthWrapHeight().layoutParams)
        binding.vipAdContainer.visibility = when {
            container.isLoaded -> VISIBLE
            else -> GONE
        }
        binding.vipAdPlaceholderContainer.visibility = when {
            container.isLoaded -> GONE
            else -> VISIBLE
        }
    }
}
