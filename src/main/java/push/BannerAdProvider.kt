/*
 * Supplies banner ads for grid lists. It decides which grid rows hold an ad from the AdsTop and
 * AdsDouble toggles in PrefStore. It also builds HybridBannerAd containers from a Criteo unit, a
 * Prebid unit, a size list, an ad request with user targeting, and an ad unit path. getMinimumSize
 * and isWithinRange share the same first-row and interval values, so a toggle change moves both
 * together. Tablets never get ads, whatever the Ads toggle says.
 */
package push

import ads.HybridBannerAd
import push.FeatureToggleService as AppSettings
import android.content.Context
import app.core.Md5Hasher
import app.device.ScreenMetrics
import app.prefs2.PrefStore
import com.criteo.publisher.Criteo
import com.criteo.publisher.model.BannerAdUnit
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.valdadex.valdadex.models.user.User
import java.util.UUID
import kotlin.math.floor
import org.prebid.mobile.TargetingParams

class BannerAdProvider(
    private val context: Context,
    private val configuration: AppSettings,
    private val funFactsManager: TogglesRepository,
    private val criteo: Criteo,
    private val accountManager: AccountManager,
): RequestContainerProvider {

    companion object {
        val pageSize = 8

        /**
         * The first size is the primary size of the Prebid display unit, and the rest are added as
         * extra sizes, so reordering changes the primary size.
         */
        private val bannerSizes = arrayOf(
            AdSize(320, 320),
            AdSize(300, 250),
            AdSize(320, 160)
        )

        private val searchBannerSizes = arrayOf(
            AdSize(320, 160),
            AdSize(320, 100),
        )

        /**
         * One Criteo unit per size, all on the same path; this class passes only the first one to
         * HybridBannerAd.
         */
        val dispAdUnits: List<BannerAdUnit> =
            bannerSizes.map { BannerAdUnit("/86971075/App_disp_ads", com.criteo.publisher.model.AdSize(it.width, it.height)) }

        val searchAdUnits: List<BannerAdUnit> =
            searchBannerSizes.map { BannerAdUnit("/86971075/android_app_search_results_vip", com.criteo.publisher.model.AdSize(it.width, it.height)) }

        /**
         * Starts from bannerSizes[0] and then adds every remaining size, so the Prebid unit
         * accepts the same three sizes as the Criteo units.
         */
        private val prebidDispAdUnit = org.prebid.mobile.BannerAdUnit(
            "63974712a582aef6ac62c351_639747306cbafd4ea362c352", bannerSizes[0].width, bannerSizes[0].height,
        ).apply {
            bannerSizes.drop(1).forEach { addAdditionalSize(it.width, it.height) }
        }

        private val prebidSearchAdUnit = org.prebid.mobile.BannerAdUnit(
            "63974712a582aef6ac62c351_639746b68335429aef62c350", searchBannerSizes[0].width, searchBannerSizes[0].height,
        ).apply {
            searchBannerSizes.drop(1).forEach { addAdditionalSize(it.width, it.height) }
        }
    }

    /**
     * Counts the ads placed at or before the row holding position. With both toggles off (first
     * row 12, interval 12) and 2 columns: position 30 is row 15, which gives 1; position 60 is row
     * 30, distance 18, 18/12 = 1, which gives 2.
     */
    override fun getMinimumSize(
        position: Int,
        columns: Int
    ): Int {

        val firstAdPosition = getFirstAdPosition()
        val adInterval = getAdInterval()

        val row = floor(position / columns.toFloat()).toInt()
        return when {
            row < firstAdPosition -> 0
            row < firstAdPosition + adInterval -> 1
            // If above firstAdPosition + interval: divide by interval and add 1
            else -> {
                val distanceFromFirstAd = row - firstAdPosition
                val adInSubseq = floor(distanceFromFirstAd.toFloat() / adInterval).toInt()
                adInSubseq + 1
            }
        }
    }

    /**
     * True only for the first cell of an ad row. With 2 columns and the defaults this is positions
     * 24, 48, 72 and so on. columns must be above zero, or the modulo throws for positions past
     * the first ad.
     */
    override fun isWithinRange(position: Int, columns: Int): Boolean {
        val firstAdPosition = getFirstAdPosition() * columns
        val subsequentAdPosition = getAdInterval() * columns
        return position == firstAdPosition ||
                position > firstAdPosition && (position - firstAdPosition) % subsequentAdPosition == 0
    }

    /**
     * Uses the search/VIP units and sizes with no query, so no level1 targeting is added.
     */
    override fun createContainer(context: Context, age: String?): HybridBannerAd {
        return HybridBannerAd(context, configuration, funFactsManager, criteo, searchAdUnits.first(), prebidSearchAdUnit,
            createRequestBuilder(accountManager.currentUser, age),
            resolveAdUnitPath(null, SearchOrVipMode.VipMode.INSTANCE), searchBannerSizes)
    }

    override fun isEnabled(): Boolean {
        return when {
            ScreenMetrics.isTablet(context) -> false
            else -> configuration.isEnabled(AppSettings.FeatureToggle.Ads)
        }
    }

    /**
     * A null query becomes empty and skips level1 targeting. A non-null path overrides the
     * toggle-based ad unit path.
     */
    override fun requestContainer(context: Context, age: String?, query: String?, path: String?): HybridBannerAd {
        return HybridBannerAd(context, configuration, funFactsManager, criteo,
            dispAdUnits.first(), prebidDispAdUnit,
            createRequestBuilder(accountManager.currentUser, age, query ?: ""),
            resolveAdUnitPath(path, SearchOrVipMode.SearchMode.INSTANCE), bannerSizes)
    }

    /**
     * The publisher ID is always set. Every other targeting value, including the Prebid
     * TargetingParams, is applied only when a user is present. TargetingParams is shared Prebid
     * state, and nothing here clears it for a null user.
     */
    private fun createRequestBuilder(user: User?, path: String?, query: String = ""): AdManagerAdRequest.Builder {
        val builder = AdManagerAdRequest.Builder().apply {
            setPublisherProvidedId(hashPublisherId(user))
            path?.let { setContentUrl(it) }

            user?.let {
                it.addressZip?.let { postalCode ->
                    addCustomTargeting("postalCode", postalCode)
                }

                val gender = when (it.gender) {
                    User.Gender.MALE -> "male"
                    User.Gender.FEMALE -> "female"
                    User.Gender.NONE -> null
                }

                gender?.let { value -> addCustomTargeting("gender", value) }

                // Users under 18 get no ageRange key. For example, 37 maps to "35-39" and anything
                // from 75 up maps to "75".
                val age = AccountManager.calculateAge(it.birthDate)

                if (age >= 18) {
                    // This string shadows the numeric age only inside the if block, so setUserAge
                    // below still receives the Int age, even for users under 18.
                    val age = when {
                        age <= 20 -> "18-20"
                        age <= 24 -> "21-24"
                        age <= 29 -> "25-29"
                        age <= 34 -> "30-34"
                        age <= 39 -> "35-39"
                        age <= 44 -> "40-44"
                        age <= 49 -> "45-49"
                        age <= 54 -> "50-54"
                        age <= 59 -> "55-59"
                        age <= 64 -> "60-64"
                        age <= 69 -> "65-69"
                        age <= 74 -> "70-74"
                        else -> "75"
                    }

                    addCustomTargeting("ageRange", age)
                }

                // "  red shoes " becomes "red". A query made only of spaces passes this check and
                // sends an empty level1 value.
                if (query.isNotEmpty()) {
                    val trimmedQuery = query.trim()
                    val searchTerm = when {
                        // Only the first word of a multi-word query is used
                        trimmedQuery.contains(" ") -> trimmedQuery.split(" ").first()
                        else -> trimmedQuery
                    }
                    addCustomTargeting("level1", searchTerm)
                }

                // Hashes the user's id field, while the publisher-provided ID hashes userId.
                TargetingParams.setUserId(Md5Hasher.md5Hex(it.id.toString()))
                TargetingParams.setUserAge(age)
                TargetingParams.setGender(when(it.gender) {
                    User.Gender.MALE -> TargetingParams.GENDER.MALE
                    User.Gender.FEMALE -> TargetingParams.GENDER.FEMALE
                    User.Gender.NONE -> TargetingParams.GENDER.UNKNOWN
                })
            }
        }

        return builder
    }

    /**
     * Signed-out users get a new random UUID on each call, so their hashed ID differs from request
     * to request.
     */
    private fun hashPublisherId(user: User?): String {
        val id = user?.userId?.toString() ?: UUID.randomUUID().toString()
        return Md5Hasher.md5Hex(id)
    }

    /**
     * An explicit path wins. Otherwise the HolidAds toggle picks the network, VIP mode takes the
     * first path, and any other mode takes the second.
     */
    private fun resolveAdUnitPath(path: String?, mode: SearchOrVipMode): String {
        return path ?: when {
            configuration.isEnabled(AppSettings.FeatureToggle.HolidAds) -> {
                when {
                    mode == SearchOrVipMode.VipMode.INSTANCE -> "/22192116819/Valdadex_Android_1"
                    else -> "/22192116819/Valdadex_Android_2"
                }
            }
            else -> {
                when {
                    mode == SearchOrVipMode.VipMode.INSTANCE -> "/86971075/android_app_search_results_vip"
                    else -> "/86971075/App_disp_ads"
                }
            }
        }
    }

    /**
     * AdsTop is checked before AdsDouble, so with both on the first ad is at row 3 and then every
     * 6 rows.
     */
    private fun getFirstAdPosition(): Int {
        return when {
            hasAdFeature(AppSettings.FeatureToggle.AdsTop) -> 3
            hasAdFeature(AppSettings.FeatureToggle.AdsDouble) -> 6
            else -> 12
        }
    }

    private fun getAdInterval(): Int {
        return when {
            hasAdFeature(AppSettings.FeatureToggle.AdsDouble) -> 6
            else -> 12
        }
    }

    /**
     * Reads the toggle straight from PrefStore, falling back to the toggle's own default, instead
     * of going through configuration.
     */
    private fun hasAdFeature(feature: AppSettings.FeatureToggle): Boolean =
        PrefStore.getBooleanOrDefault(feature.key, feature.defaultIsEnabled)
}
