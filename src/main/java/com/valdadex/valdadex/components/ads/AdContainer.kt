/*
 * Wraps one Ad Manager banner view and tracks whether it has loaded or collapsed, along with a fun
 * fact taken from the manager. The public constructor starts the fun-fact fetch, builds the view,
 * asks Criteo for a bid, adds that bid to the request and only then loads the ad. Ad SDK callbacks
 * set the loaded and collapsed flags and pass each change on to the listener. The listener may be
 * attached after those callbacks have fired, so it reads the stored flags and fun fact when it
 * attaches.
 */
package com.valdadex.valdadex.components.ads

import android.content.Context
import com.criteo.publisher.Criteo
import com.criteo.publisher.model.BannerAdUnit
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener
import com.valdadex.valdadex.managers.FunFactsManager
import com.valdadex.valdadex.models.ads.FunFact
import kotlin.jvm.JvmStatic

class AdContainer : AdListener, AppEventListener {

    /**
     * Once the container has collapsed, the getter returns null even though the field still holds
     * the view.
     */
    var view: AdManagerAdView? = null
        get() = if (isCollapsed) null else field
        private set
    var isCollapsed = false
        private set
    var isLoaded = false
        private set
    var funFactsManager: FunFactsManager? = null
        private set
    var listener: Listener? = null
    var funFact: FunFact? = null
        get() = field
        private set

    /**
     * The fetch starts before any listener is attached; if it finishes first, the result waits in
     * funFact.
     */
    constructor(
        context: Context,
        funFactsManager: FunFactsManager,
        criteo: Criteo,
        bannerAdUnit: BannerAdUnit,
        request: AdManagerAdRequest.Builder,
        adUnitId: String,
        adSizes: Array<AdSize>,
    ) {
        this.funFactsManager = funFactsManager
        fetchFunFact()

        view = AdManagerAdView(context).apply {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            setAdSizes(*adSizes)
            this.adUnitId = adUnitId
            appEventListener = this@AdContainer
            adListener = this@AdContainer
        }
        // The load runs only inside the bid callback. If the container collapses before then, view
        // is already null and no ad is loaded.
        criteo.loadBid(bannerAdUnit) { bid ->
            criteo.enrichAdObjectWithBid(request, bid)
            view?.loadAd(request.build())
        }
    }

    /**
     * Builds a container with no ad view; only newCollapsed uses it.
     */
    private constructor() {
        fetchFunFact()
    }

    /**
     * Collapse is one-way: nothing here clears the flag.
     */
    fun didCollapse() {
        isCollapsed = true
    }

    //region AdListener
    override fun onAdLoaded() {
        super.onAdLoaded()
        isLoaded = true
        listener?.onAdContainerLoad(this)
    }

    /**
     * A failed load collapses the container, so the holder falls back to the fun fact.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        didCollapse()
        listener?.onAdContainerCollapse(this)
    }
    //endregion

    //region AppEventListener
    override fun onAppEvent(name: String, data: String) {
        // Only the "collapse" app event is handled; its data is ignored.
        if (name == "collapse") {
            didCollapse()
            listener?.onAdContainerCollapse(this)
        }
    }
    //endregion

    private fun fetchFunFact() {
        funFactsManager?.getRandomFunFact {
            funFact = it
            listener?.onAdContainerUpdatedFunFact(this)
        }
    }

    interface Listener {
        fun onAdContainerUpdatedFunFact(container: AdContainer)
        fun onAdContainerLoad(container: AdContainer)
        fun onAdContainerCollapse(container: AdContainer)
    }

    companion object {
        @JvmStatic
        fun newCollapsed(funFactsManager: FunFactsManager): AdContainer {
            return AdContainer().apply {
                this.funFactsManager = funFactsManager
                fetchFunFact()
                didCollapse()
            }
        }
    }
}
