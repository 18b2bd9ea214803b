package app.billing

import android.app.Activity
import app.listing.state.PurchaseMeta
import com.android.billingclient.api.SkuDetails
import com.valdadex.valdadex.data.entities.valdadex.sell.AddonsPurchaseBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Stands in for in-app billing (Google Play Billing, a vendor service): no product details load
 * and nothing is bought, so every listing stays unpaid. Only a test sets [skuDetails] or emits
 * bought product ids into [purchases].
 */
class BillingRepository {
    val skuDetails = MutableStateFlow<Map<String, SkuDetails>>(emptyMap())
    val purchases = MutableSharedFlow<List<String>>(extraBufferCapacity = 1)
    val billingInProgress = MutableStateFlow(false)

    fun observePurchases(): Flow<List<String>> = purchases
    fun observePrices(): Flow<BillingStatus> = skuDetails.map { BillingStatus.from(it) }
    fun observeBillingStatus(): Flow<BillingStatus> = observePrices()
    fun observeBillingInProgress(): Flow<Boolean> = billingInProgress
    fun observeFirstAddonsSkuDowngrade(): Flow<Boolean> = flowOf(false)
    fun observeShippingFees(): Flow<Map<String, SkuDetails>> = skuDetails

    /** Nothing can be bought here: no payment sheet opens and no purchase follows. */
    @Suppress("UNUSED_PARAMETER")
    fun launchBillingFlow(activity: Activity, skuKey: String, skuData: AddonsPurchaseBody, purchaseMeta: PurchaseMeta) = Unit
}
