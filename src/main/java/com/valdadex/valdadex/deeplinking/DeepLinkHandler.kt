/*
 * Activity that takes a deep link intent, records campaign or referrer data for analytics, hands
 * the URL to the injected deep link handler and then finishes. onCreate first sets up the
 * analytics tracker and developer settings, then branches on the scheme. For http(s) links with
 * data, utm parameters in the URL are tracked directly; otherwise the referrer extra goes through
 * trackSearchEngineReferral. Links with the valdadex scheme are rewritten to an https URL, so both
 * kinds go through the same URL handling. The referrer getter reads the intent extra again on each
 * access.
 */
package com.valdadex.valdadex.deeplinking

import android.net.Uri
import android.os.Bundle
import app.log.recordMessage
import app.resources2.CommonResourceIds
import attribution.AttributionHelper
import com.valdadex.valdadex.util.FacebookEventUtil
import developeroptions.DebugFlagRepository
import push.AccountManager
import push.AnalyticsTracker2
import push.DeepLinkHandler2
import push.DeveloperSettings
import push.UserSessionStore
import java.util.Locale
import javax.inject.Inject

class DeepLinkHandler : InjectableDeepLinkActivity() {
    @Inject
    lateinit var valdadexAnalytics: UserSessionStore

    @Inject
    lateinit var deepLinkHelper: AccountManager

    /**
     * App's deep link handler object
     */
    @Inject
    lateinit var deepLinkManager: DeepLinkHandler2

    @Inject
    lateinit var developerOptions: DebugFlagRepository

    /**
     * The referrer passed in the intent's EXTRA_REFERRER extra, as a string.
     */
    private val referrer: String?
        get() {
            intent?.extras?.let { bundle ->
                val referrer: Any? = bundle.get("android.intent.extra.REFERRER")
                // A Uri extra is turned into its string form; any other non-null value is cast to
                // String.
                return when (referrer) {
                    null -> null
                    is Uri -> referrer.toString()
                    else -> referrer as String
                }
            }
            return null
        }

    /**
     * Tracks referrer and campaign if the referrer is not null
     *
     * @param url the url contained in the deep link intent
     */
    private fun trackSearchEngineReferral(url: String) {
        // Without a referrer nothing is tracked.
        val referrer = referrer ?: return
        val libraryLocale = Locale.getDefault()

        // First we check that the referral comes from a search engine
        val searchEngines =
            listOf("google", "yahoo", "bing", "ask")
        val searchEngine = searchEngines.firstOrNull {
            referrer.lowercase(libraryLocale).contains(it.lowercase(libraryLocale))
        }
        val isOrganic = searchEngine != null
        val fullReferrer =
            if (referrer.contains("http")) {
                val matchResult = Regex("http[s]?://([A-Za-z_0-9.-]+)").find(referrer)
                if (matchResult?.groups?.size ?: Int.MIN_VALUE > 1) {
                    matchResult?.groups?.get(1)?.value
                        ?: referrer
                } else {
                    referrer
                }
            } else {
                referrer
            }
        val referralParts = fullReferrer.split(".")
        val extension = if (referralParts.size >= 2) {
            referralParts.last()
        } else ""
        val valdadexSearchEngine =
            if (referralParts.size >= 2) {
                referralParts.get(referralParts.size - 2)
            } else referralParts.first()
        // Appends with & when the URL already has a query, else with ?. utm_source carries the
        // whole referrer, not the parsed host, and utm_campaign is left empty.
        val campaignTrackingData = "${url}${if (url.contains("?")) "&" else "?"}" +
            if (isOrganic) {
                "utm_source=$referrer&utm_medium=organic&utm_campaign="
            } else {
                "utm_source=$referrer&utm_medium=referral&utm_campaign="
            }
        AnalyticsTracker2.trackCampaignData(campaignTrackingData)
        // Organic visits report only the engine name, e.g. google; referrals report name plus
        // extension, e.g. example.com.
        valdadexAnalytics.trackEvent(
            "deep_link_opened",
            "source" to if (isOrganic) valdadexSearchEngine else "$valdadexSearchEngine.$extension",
            "medium" to if (isOrganic) "organic" else "referral",
            "campaign" to ""
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CommonResourceIds.deepLinkLayout)
        AnalyticsTracker2.initialize(applicationContext)
        DeveloperSettings.getInstance().init(applicationContext, developerOptions)
        // Only http(s) links with data and valdadex links are routed; other schemes just finish.
        val intentSchemeStartsWithHttp = intent?.scheme?.startsWith("http") ?: false
        val intentSchemeStartsWithValdadex = intent.scheme?.startsWith("valdadex") ?: false
        val urlString = intent.data?.toString() ?: ""

        // A null scheme skips the let block, so only the log message is recorded.
        intent?.scheme?.let {
            if (intentSchemeStartsWithHttp && intent?.data != null) {
                // A link that already carries utm data is tracked as it is. The referrer is used
                // only when utm data is absent, and a link with neither is routed without
                // tracking.
                if (urlString.contains("utm")) {
                    AnalyticsTracker2.trackCampaignData(urlString)
                } else if (referrer != null) {
                    trackSearchEngineReferral(urlString)
                }
                deepLinkManager.handleUrl(this, urlString)
            } else if (intentSchemeStartsWithValdadex) {
                // The Facebook launch event is logged only when the intent carries attribution
                // data.
                if (AttributionHelper.readAttribution(intent) != null) {
                    FacebookEventUtil.logAppLaunch()
                }
                deepLinkManager.handleUrl(
                    this,
                    urlString.replace("valdadex://", "https://www.marketplace.example/")
                )
            }
        } ?: recordMessage("DeepLinkHandler", "DeepLink handler has a null Intent")

        // Called after every branch, including unrouted schemes, so the activity closes once
        // routing is handed off.
        finish()
    }

    companion object
}
