/*
 * Shows either a fun fact card or a banner ad in one slot, fed by a HybridBannerAd container.
 * setContainer registers this view as the container's listener, shows its fact and moves its ad
 * view into adContainer. The onAdLoaded, onAdFailed and onFactReady callbacks then switch between
 * the ad and the fact. collapseToFunFact drops the ad view for good and reports this through
 * markCollapsed. inspectorCheck reads a debug flag once; when it has finished with true, taps open
 * the ad inspector instead of the deep link or analytics.
 */
package ads

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import app.extensions.findActivity
import app.extensions.getCompletedOrNull
import app.extensions.isTrue
import app.extensions.setDebouncedClickAction
import app.layout3.ParamBuilder
import app.svg.SvgLayerListener
import com.valdadex.valdadex.databinding.ViewAdBinding
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.ads.FunFact
import developeroptions.DebugFlagRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import push.DeepLinkHandler2 as DeepLinkHandler
import push.UserSessionStore

@Suppress("CanBeVal")
class FunFactAdView @JvmOverloads constructor(
    context: Context
) : InjectableConstraintLayout(context), HybridBannerAd.BannerListener {
    /**
     * Passing this as the root attaches the inflated layout directly to this view.
     */
    private val binding = ViewAdBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Only the bound container may call back here; setContainer clears the previous container's
     * listener before binding a new one.
     */
    private var container: HybridBannerAd? = null

    /**
     * The ad view comes from the container, and this view only hosts it; it is nulled on collapse.
     */
    private var adView: AdManagerAdView? = null
    /**
     * Starts at -1 until a caller assigns it.
     */
    var position = -1
    @Inject lateinit var developerOptions: DebugFlagRepository
    @Inject lateinit var valdadexAnalytics: UserSessionStore
    @Inject lateinit var deepLinkManager: DeepLinkHandler
    @Inject lateinit var mainScope: CoroutineScope

    init {
        // The close button gives up the ad and returns to the fun fact.
        binding.closeIcon.setDebouncedClickAction { collapseToFunFact() }
        // Assigning replaces every existing paint flag with the underline flag alone.
        binding.categoryFunFact.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    private class AdViewCrashException(message: String) : Exception(message)

    /**
     * Retry path used by setContainer after an IllegalStateException; it repeats the detach and
     * attach, but clears the old parent with removeAllViews.
     */
    private fun attachAdView(fromContainer: HybridBannerAd) {
        if (adView == null) return
        // Replace old Ad view with new one
        try {
            // A view can have only one parent, and addView throws if it already has one, so the ad
            // view is first taken out of wherever it sits.
            if (adView?.parent is ViewGroup) (adView?.parent as ViewGroup).removeAllViews()
            binding.adContainer.removeAllViews()
            binding.adContainer.addView(adView, ParamBuilder.newRelative()
                .wrapContent()
                .centerInParent()
                .layoutParams)
            // The ad view stays hidden until the container reports a loaded ad; onAdLoaded shows
            // it later.
            if (fromContainer.isLoaded) showAdView() else adView?.visibility = GONE // hide it.
        } catch (e: IllegalStateException) {
            // A second failure is only recorded, so the ad view may stay detached.
            FirebaseCrashlytics.getInstance().recordException(AdViewCrashException("Did not manage to handle Ads views crash."))
        }
    }

    /**
     * Runs at construction, so mainScope and developerOptions must already be injected by then, or
     * lateinit access throws.
     */
    private val inspectorCheck = mainScope.async {
        developerOptions.readFlag(DebugFlagRepository.DebugFlag.AdInspector)
    }

    private fun setFunFact(fact: FunFact?) {
        if (fact == null) {
            binding.textFunFact.text = ""
            binding.categoryFunFact.text = ""
            binding.funFactContainer.setOnClickListener(null)
            binding.imageFunFact.setImageDrawable(null)
        } else {
            binding.textFunFact.text = fact.text
            binding.categoryFunFact.text = fact.category
            binding.funFactContainer.setDebouncedClickAction {
                // Any result other than true, including null while the read is still running,
                // takes the deep-link branch.
                if (inspectorCheck.getCompletedOrNull() == true) {
                    MobileAds.openAdInspector(context) { error ->
                        inspectorClosed(binding, error)
                    }
                } else {
                    // A fact without a link makes the tap do nothing.
                    deepLinkManager.handleUrl(context, fact.link ?: return@setDebouncedClickAction, null)
                }
            }
            // Without an activity, or once it is finishing or destroyed, the icon is not loaded
            // and the previous image stays.
            val activity = context.findActivity() ?: return
            if (!activity.isFinishing && !activity.isDestroyed) {
                Glide.with(context.applicationContext)
                    .`as`(Drawable::class.java)
                    .load(Uri.parse(fact.icon))
                    .listener(SvgLayerListener())
                    .into(binding.imageFunFact)
            }
        }
    }

    private fun inspectorClosed(binding: ViewAdBinding, error: AdInspectorError?) {
    }

    /**
     * After this, adView is null, so pauseAd, resumeAd and showAdView do nothing until
     * setContainer supplies a new ad view.
     */
    private fun collapseToFunFact() {
        binding.funFactContainer.visibility = VISIBLE
        binding.loadingFunFact.visibility = GONE
        binding.closeIcon.visibility = GONE
        binding.adLabel.visibility = GONE
        adView?.let { adView ->
            binding.adContainer.removeView(adView)
            this.adView = null
        }
        container?.markCollapsed()
    }

    private fun showAdView() {
        (adView ?: return).let { adView ->
            adView.visibility = VISIBLE
            // INVISIBLE rather than GONE keeps the fact's space in the layout while the ad covers
            // the slot.
            binding.funFactContainer.visibility = INVISIBLE
            binding.loadingFunFact.visibility = GONE
            binding.adLabel.visibility = VISIBLE
            binding.closeIcon.visibility = VISIBLE
        }
    }

    /**
     * The host must forward lifecycle changes through pauseAd and resumeAd; this view does not
     * track them itself.
     */
    fun pauseAd() {
        adView?.pause()
    }

    fun resumeAd() {
        adView?.resume()
    }

    override fun onAdLoaded(container: HybridBannerAd) {
        showAdView()
        valdadexAnalytics.trackEvent("ad_received")
    }

    override fun onAdFailed(container: HybridBannerAd) {
        collapseToFunFact()
    }

    override fun onFactReady(container: HybridBannerAd) {
        setFunFact(container.funFact)
    }

    override fun onAdClicked() {
        when {
            // With the inspector flag set, an ad click opens the inspector and is not counted as
            // ad_opened.
            inspectorCheck.getCompletedOrNull() == true -> MobileAds.openAdInspector(context) {
                onInspectorError(this, it)
            }
            else -> valdadexAnalytics.trackEvent("ad_opened")
        }
    }

    /**
     * Rebinds this view to a new container, for example when the view is reused for another item.
     */
    fun setContainer(container: HybridBannerAd) {
        this.container?.listener = null
        // Clears the app event listener on the old ad view before it is replaced.
        adView?.setAppEventListener(null)
        this.container = container.also { container.listener = this }
        setFunFact(container.funFact)
        binding.funFactContainer.visibility = VISIBLE
        binding.closeIcon.visibility = GONE
        binding.adLabel.visibility = GONE
        adView = container.adView
        // Both values are captured before any detaching, so the crash report describes the state
        // that caused the failure.
        val adViewHadParent = adView?.parent != null
        val containerViewHadChildren = binding.adContainer.childCount > 0
        try {
            // removeAllViewsInLayout detaches without requesting a layout pass on the old parent.
            if (adView?.parent is ViewGroup) (adView?.parent as ViewGroup).removeAllViewsInLayout()
            binding.adContainer.removeAllViews()
            adView?.let {
                binding.adContainer.addView(it, ParamBuilder.newRelative().wrapContent()
                    .centerInParent()
                    .layoutParams)
            }
            // Unloaded ads stay hidden until onAdLoaded calls showAdView.
            if (container.isLoaded) showAdView() else adView?.visibility = GONE
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(
                AdViewCrashException("Ads views crash. Will try again. Did adView have parent: "
                        + adViewHadParent + ", containerView had children: " + containerViewHadChildren))
            // Retries once through attachAdView.
            attachAdView(container)
        }
    }

    private fun onInspectorError(view: FunFactAdView, error: AdInspectorError?) {
        // Nothing
    }

    /**
     * Used when the slot should show only the fact, for example when no ad is wanted.
     */
    fun setFunFactAndCollapse(fact: FunFact?) {
        setFunFact(fact)
        collapseToFunFact()
    }
}
