/*
 * Builds ad containers for Google Ad Manager with Criteo banner units, and decides where ads fall
 * in listing grids. requestContainer assembles an AdManagerAdRequest with the optional content
 * URL. For a logged-in user it adds postal code and gender targeting, then hands the request to an
 * AdContainer with the fixed size list. The placement methods share getFirstAdPosition and
 * getRemainingAdsInterval, whose values come from feature flags read through StorageHelper.
 * Because of this, shouldPresentAdAtPosition and numberOfAdsForListings change together when the
 * flags change.
 */
package com.valdadex.valdadex.managers

import android.content.Context
import com.criteo.publisher.Criteo
import com.criteo.publisher.model.BannerAdUnit
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.evdelix.toolkit.storeage.StorageHelper
import com.valdadex.valdadex.components.ads.AdContainer
import com.valdadex.valdadex.models.user.User
import javax.inject.Inject
import kotlin.math.floor

class GoogleAdsManager @Inject constructor(
    private val accountManager: AccountManager,
    private val funFactsManager: FunFactsManager,
    private val criteo: Criteo
) : AdsManager {
    companion object {
        /**
         * Order matters: the first entry, 320x320, backs the banner unit passed to every
         * container.
         */
        private val validAdSizes =
            arrayOf(
                AdSize(320, 320),
                AdSize(300, 250),
                AdSize(320, 160)
            )

        /**
         * One Criteo banner unit per size, built once in the companion object.
         */
        val bannerUnits = validAdSizes.map {
            BannerAdUnit(
                "/YOUR_NETWORK_CODE/App_disp_ads",
                com.criteo.publisher.model.AdSize(it.width, it.height)
            )
        }
    }

    override fun requestContainer(context: Context, contentUrl: String?, adUnitId: String): AdContainer {
        val adBuilder = AdManagerAdRequest.Builder()
        contentUrl?.let {
            adBuilder.setContentUrl(it)
        }

        if (accountManager.isLoggedIn) {
            val currentUser = accountManager.currentUser
            currentUser?.addressZip?.let {
                adBuilder.addCustomTargeting("postalCode", it)
            }
            // No gender (NONE) is not sent as targeting
            currentUser?.gender?.takeIf { it != User.Gender.NONE }?.let {
                adBuilder.apply {
                    // Any value other than MALE is sent as "female". NONE is already filtered
                    // out above.
                    addCustomTargeting("gender", if (it == User.Gender.MALE) "male" else "female")
                }
            }
        }

        return AdContainer(
            context = context,
            funFactsManager = funFactsManager,
            criteo = criteo,
            bannerAdUnit = bannerUnits.first(),
            request = adBuilder,
            adUnitId = adUnitId,
            adSizes = validAdSizes
        )
    }

    private fun getFirstAdPosition(): Int = when {
        // AdsTop is checked before AdsDouble. With both on, the first ad comes after 3 rows, but
        // later ads still come every 6 rows.
        isFeatureEnabled(ConfigurationManager.Feature.AdsTop) -> 3
        isFeatureEnabled(ConfigurationManager.Feature.AdsDouble) -> 6
        else -> 12
    }

    private fun getRemainingAdsInterval(): Int = when {
        isFeatureEnabled(ConfigurationManager.Feature.AdsDouble) -> 6
        else -> 12
    }

    private fun isFeatureEnabled(feature: ConfigurationManager.Feature): Boolean =
        StorageHelper.getBool(feature.key, feature.isEnabled)

    override fun shouldPresentAdAtPosition(position: Int, gridSpan: Int): Boolean {
        // Row counts are scaled by gridSpan to item positions. With gridSpan 2 and no flags, ads
        // go at 24, 48, 72 and so on.
        val firstAdPosition: Int = getFirstAdPosition() * gridSpan
        val remainingAdsInterval: Int = getRemainingAdsInterval() * gridSpan
        return position == firstAdPosition || position > firstAdPosition && (position - firstAdPosition) % remainingAdsInterval == 0
    }

    override fun numberOfAdsForListings(listingsCount: Int, gridSpan: Int): Int {
        val firstAdPosition: Int = getFirstAdPosition()
        val remainingAdsInterval: Int = getRemainingAdsInterval()
        // Partial rows are dropped, so 31 listings in 2 columns make 15 rows.
        val listingsRows = floor((listingsCount.toFloat() / gridSpan.toFloat())).toInt()
        return if (listingsRows < firstAdPosition) {
            0
        } else if (listingsRows < firstAdPosition + remainingAdsInterval) {
            1
        } else {
            // For example, 30 rows with a first position of 12 and an interval of 12 gives 1 +
            // floor(18 / 12) = 2 ads.
            1 + floor((listingsRows - firstAdPosition).toFloat() / remainingAdsInterval.toFloat()).toInt()
        }
    }
}
