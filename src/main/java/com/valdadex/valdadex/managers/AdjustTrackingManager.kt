/*
 * Reports app launch, home, listing and deeplink events to the Adjust SDK, with user id and email
 * added as partner parameters. The constructor configures and starts Adjust once for this
 * singleton. It also holds the ad id, so the launch event fires when the first id becomes known.
 * Every public track call goes through trackEvent, and the host must forward resume and pause so
 * Adjust sees session boundaries.
 */
package com.valdadex.valdadex.managers

import android.content.Context
import android.net.Uri
import android.util.Log

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.OnAttributionChangedListener
import com.valdadex.valdadex.models.user.User

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdjustTrackingManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val accountManager: AccountManager
) : TrackingManager {

    private var adjustAdId: String? = null

    /**
     * With no signed-in user this returns the string "null", not an empty value, because toString
     * is called on a nullable; the same holds for getCurrentUserId.
     */
    private fun getCurrentUserEmail(): String {
        return accountManager.currentUser?.email.toString()
    }

    private fun getCurrentUserId(): String {
        return accountManager.currentUser?.id.toString()
    }

    init {
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(context, "ADJUST_APP_TOKEN", environment)

        config.setAppSecret(Secrets.secretId, Secrets.info1, Secrets.info2, Secrets.info3, Secrets.info4)
        val gaClientId = AnalyticsManager.gAClientId
        // Adjust attaches session partner parameters to every later event, so each event carries
        // the analytics client id under cid.
        Adjust.addSessionPartnerParameter(Parameters.cid, gaClientId)

        // The first known ad id triggers the app launch event
        val attributionChangedListener = OnAttributionChangedListener {
            // Only the first attribution callback counts. If getAdid already returned an id before
            // onCreate, this callback never sends the launch event.
            if (adjustAdId == null) {
                adjustAdId = it.adid
                trackAppLaunch()
            }
        }

        config.setOnAttributionChangedListener(attributionChangedListener)

        // Read before onCreate and before any callback, so it decides whether the listener above
        // will trigger trackAppLaunch.
        adjustAdId = Adjust.getAdid()
        Adjust.onCreate(config)
    }

    fun onResume() {
        Adjust.onResume()
    }

    fun onPause() {
        Adjust.onPause()
    }

    override fun trackAppLaunch() {
        trackEvent(Events.appLaunch)
    }

    override fun trackHome() {

        val parameters = mapOf(
            Parameters.userID to getCurrentUserId(),
            Parameters.email to getCurrentUserEmail()
        )
        trackEvent(Events.viewHome, parameters)
    }

    override fun trackViewListing(currentProductId: String, displayPrice: String) {
        val parameters = mapOf(
            Parameters.userID to getCurrentUserId(),
            Parameters.email to getCurrentUserEmail(),
            Parameters.productID to currentProductId,
            Parameters.price to displayPrice
        )
        // The same parameter map is sent under two distinct event tokens, so one listing view
        // produces two Adjust events.
        trackEvent(Events.viewListing, parameters)
        trackEvent(Events.viewProduct, parameters)
    }

    override fun trackDeeplink(url: String) {
        // Hands the URL to Adjust for deeplink attribution before the event is recorded.
        Adjust.appWillOpenUrl(Uri.parse(url), context)

        val parameters = mapOf(
            Parameters.userID to getCurrentUserId(),
            Parameters.email to getCurrentUserEmail(),
            Parameters.deeplink to url
        )
        trackEvent(Events.appDeeplink, parameters)
    }

    private fun trackEvent(event: String, hashMap: Map<String, String> = mapOf()) {
        val adjustEvent = AdjustEvent(event)
        hashMap.forEach { parameter ->
            adjustEvent.addPartnerParameter(parameter.key, parameter.value)
        }
        // A missing ad id only logs a warning; the event is still passed to Adjust.trackEvent.
        if (adjustAdId == null) {
            Log.w("Adjust", "Adjust there is no adjust-ad-id available, events will be added to a queue.")
        }
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Adjust event tokens used as AdjustEvent identifiers.
     */
    private object Events {
        const val appLaunch = "l4nooo"
        const val viewHome = "bn87id"
        const val viewListing = "l9rwcf"
        const val viewProduct = "upx4rf"
        const val appDeeplink = "hw0n4g"
    }

    private object Parameters {
        const val price = "price"
        const val productID = "productID"
        const val deeplink = "deeplink"
        const val userID = "userID"
        const val cid = "cid"
        const val email = "email"
    }

    private object Secrets {
        const val secretId = 1L
        const val info1 = 0L
        const val info2 = 0L
        const val info3 = 0L
        const val info4 = 0L
    }
}
