/*
 * Wraps an Ad Manager banner whose request is enriched with header-bidding demand before loading,
 * alongside a fun fact fetched from a toggles repository. The full constructor builds the view and
 * starts the chain requestAd, then a Prebid or Criteo bid, then loadAd. A failed Prebid fetch
 * falls back to Criteo, and a missing Criteo bid still loads the plain request. Ad Manager
 * callbacks update isLoaded and isCollapsed and forward to the BannerListener.
 */
package ads

import android.content.Context
import com.criteo.publisher.Bid
import com.criteo.publisher.Criteo
import com.criteo.publisher.model.BannerAdUnit
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener
import com.valdadex.valdadex.models.ads.FunFact
import push.FeatureToggleService
import push.TogglesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.prebid.mobile.ResultCode

class HybridBannerAd : AdListener, AppEventListener {
    companion object Factory {
        /**
         * Returns a banner with no view that is collapsed from the start; a slot id selects a
         * single toggle instead of the full set.
         */
        fun create(funFactsManager: TogglesRepository, slotId: String?): HybridBannerAd {
            return HybridBannerAd(slotId).apply {
                this.funFactsManager = funFactsManager
                isCollapsed = true
            }
        }
    }

    /**
     * Filled asynchronously by loadFunFact; stays null until that coroutine runs, or for good when
     * no repository is set.
     */
    var funFact: FunFact? = null
        private set
    @set:JvmName("assignListener")  // setListener below is the Java-style setter
    var listener: BannerListener? = null

    /**
     * Set only by the full constructor; while null, requestAd takes the Criteo path.
     */
    private var configuration: FeatureToggleService? = null
    private var funFactsManager: TogglesRepository? = null

    // No view is exposed once the banner has collapsed
    var adView: AdManagerAdView? = null
        get() = if (isCollapsed) null else field
        private set

    fun getFunFactsManager(): TogglesRepository? {
        return funFactsManager
    }

    /**
     * Never reset once true; the factory, a failed load and the "collapse" app event all set it.
     */
    var isCollapsed: Boolean = false
        private set

    var isLoaded: Boolean = false
        private set

    // Fun-fact-only banner without an ad view, built by the factory
    private constructor(slotId: String?) : super() {
        loadFunFact(slotId)
    }

    constructor(context: Context, configuration: FeatureToggleService, funFactsManager: TogglesRepository,
                criteo: Criteo, criteoBannerAdUnit: BannerAdUnit, prebidBannerAdUnit: org.prebid.mobile.BannerAdUnit,
                requestBuilder: AdManagerAdRequest.Builder, adUnitId: String, adSizes: Array<AdSize>) : super() {

        this.configuration = configuration
        this.funFactsManager = funFactsManager

        loadFunFact()

        // The view reports both lifecycle and app events back to this object, which is what drives
        // the collapsed and loaded state.
        adView = AdManagerAdView(context).also { adView ->
            adView.isHorizontalScrollBarEnabled = false
            adView.isVerticalScrollBarEnabled = false
            adView.setAdSizes(*adSizes)
            adView.adUnitId = adUnitId
            adView.appEventListener = this
            adView.adListener = this
        }
        // Every bidding path ends in loadAd with this same builder, so whatever targeting the
        // bidders add is carried into the request.
        requestAd(prebidBannerAdUnit, criteo, criteoBannerAdUnit, requestBuilder)
    }

    private fun loadFunFact(slotId: String? = null) = GlobalScope.launch(Dispatchers.Main) {
        // Fetches one toggle when a slot id is given, otherwise the full set; the listener is
        // notified even if the result is null.
        funFact = if (slotId != null) funFactsManager?.fetchToggle(slotId) else funFactsManager?.fetchToggles()
        listener?.onFactReady(this@HybridBannerAd)
    }

    private fun loadAd(builder: AdManagerAdRequest.Builder) {
        val request = builder.build()
        adView?.loadAd(request)
    }

    private fun requestAd(prebidBannerAdUnit: org.prebid.mobile.BannerAdUnit, criteo: Criteo,
                          criteoBannerAdUnit: BannerAdUnit, builder: AdManagerAdRequest.Builder) {
        // if HolidAds ToggleService on, then load prebid bid, otherwise load criteo bid
        if (configuration?.isEnabled(FeatureToggleService.FeatureToggle.HolidAds) == true) {
            loadPrebidBid(prebidBannerAdUnit, criteo, criteoBannerAdUnit, builder)
        } else {
            loadCriteoBid(criteo, criteoBannerAdUnit, builder)
        }
    }

    private fun loadCriteoBid(criteo: Criteo, criteoBannerAdUnit: BannerAdUnit, builder: AdManagerAdRequest.Builder) {
        // A null bid still reaches onCriteoBid, which then loads the request without Criteo
        // enrichment.
        criteo.loadBid(criteoBannerAdUnit) { bid ->
            this.onCriteoBid(bid, criteo, builder)
        }
    }

    private fun loadPrebidBid(prebidBannerAdUnit: org.prebid.mobile.BannerAdUnit, criteo: Criteo,
                              criteoBannerAdUnit: BannerAdUnit, builder: AdManagerAdRequest.Builder) {
        prebidBannerAdUnit.fetchDemand(builder) { code ->
            this.onPrebidResult(code, criteo, criteoBannerAdUnit, builder)
        }
    }

    private fun onCriteoBid(bid: Bid?, criteo: Criteo, builder: AdManagerAdRequest.Builder) {
        bid?.let { criteo.enrichAdObjectWithBid(builder, bid) }
        loadAd(builder)
    }

    private fun onPrebidResult(resultCode: ResultCode, criteo: Criteo, criteoBannerAdUnit: BannerAdUnit, builder: AdManagerAdRequest.Builder) {
        // Any code other than SUCCESS falls back to Criteo, so a single request may consult both
        // bidders before loading.
        if (resultCode != ResultCode.SUCCESS) {
            loadCriteoBid(criteo, criteoBannerAdUnit, builder)
        } else {
            loadAd(builder)
        }
    }

    fun markCollapsed() {
        isCollapsed = true
    }

    override fun onAdClicked() {
        super.onAdClicked()
        listener?.onAdClicked()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // Collapsing before notifying means adView already reads null inside the listener's
        // onAdFailed.
        markCollapsed()
        listener?.onAdFailed(this)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        isLoaded = true
        listener?.onAdLoaded(this)
    }

    override fun onAppEvent(name: String, data: String) {
        // Only the exact name "collapse" counts and its data is ignored; the listener gets the
        // same onAdFailed as for a load failure.
        if (name == ("collapse")) {
            markCollapsed()
            listener?.onAdFailed(this)
        }
    }

    fun setListener(listener: BannerListener?) {
        this.listener = listener
    }

    /**
     * The fact and the ad load independently, so onFactReady may arrive before or after the ad
     * callbacks.
     */
    interface BannerListener {
        fun onAdClicked()
        fun onFactReady(ad: HybridBannerAd)
        fun onAdLoaded(ad: HybridBannerAd)
        fun onAdFailed(ad: HybridBannerAd)
    }
}
