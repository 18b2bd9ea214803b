package com.valdadex.valdadex.models.user

import app.realm.util.nullableDateDelegate
import com.google.common.base.MoreObjects.firstNonNull
import com.valdadex.valdadex.models.item.ItemListing
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import java.util.Date

open class User : RealmObject {

    var userId: Int = 0

    var termsUrl: String? = null

    var text: String? = null

    var reviewCountYearPositive: Int = 0

    var totalRating: Int = 0

    var webpageUrl: String? = null

    var shopContactText: String? = null

    var shopTermsText: String? = null

    var shopInfoText: String? = null

    var startPageTheme: String? = null

    var isBlocked: Boolean = false

    var suspensionState: String? = null

    var showVerificationOnDemand: Boolean = false

    var supportsAuthentication: Boolean = false

    var isCombinedShippingEnabled: Boolean = false

    var sellerSummaries: RealmList<SellerSummary> = realmListOf()

    var selectedShippingProviders: RealmList<UserSettingsShippingProvider> = realmListOf()

    var trendingListings: RealmList<ItemListing> = realmListOf()

    var valdadexPackageMeasurements: RealmList<ValdadexPackagingMeasurement> = realmListOf()

    // Exposes the stored realm timestamp as a java.util.Date
    val updatedAt: Date? by nullableDateDelegate(this::updatedAtInstant)

    /**
     * Derived on each read from the raw string, so suspensionState stays the stored value and a
     * null or unrecognised value reads as NONE.
     */
    val suspensionStateEnum: SuspensionState
        get() = firstNonNull(SuspensionState.fromString(suspensionState), SuspensionState.NONE)


    enum class SuspensionState {
        NONE,
        PARTIAL,
        TOTAL;

        companion object {
            /**
             * Null maps to NONE, so a user with no stored state counts as unsuspended.
             */
            fun fromString(type: String?): SuspensionState {
                return if (type == null) NONE
                else try {
                    // The match is exact and case-sensitive: "TOTAL" gives TOTAL, while "total" or
                    // an unknown name throws and falls back to NONE.
                    valueOf(type)
                } catch (e: Exception) {
                    NONE
                }
            }
        }
    }
}
